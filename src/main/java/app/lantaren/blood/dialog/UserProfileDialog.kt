/*
 * Shows a room member's profile in a full-screen dialog fragment, with seat and moderation
 * controls that depend on who opens it. The companion show() packs the user id, room id, host flag
 * and an optional seat into arguments, and onCreate reads them back. onViewCreated asks the
 * presenter for the user summary, which comes back through showTimer and fills the profile and the
 * follow button. Other users' profiles get a report action, death and vote-ban tags for hosts when
 * the seat already has a role, and a management stub for hosts or room owners. Successful
 * presenter actions close the dialog, and EventBus follow events, registered only while the view
 * exists, refresh the follow button.
 */
package app.lantaren.blood.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.account.AccountManager
import app.chat.helper.createTipParams
import app.chat.helper.getResString
import app.chat.helper.getTagIconRes
import app.chat.helper.observeRelationAction
import app.chat.helper.showErrorToast
import app.chat.helper.showFragmentToastText
import app.fragment.BaseMvpFragment
import app.im.message.ChatRoomManager
import app.im.notify.LantaRenManager
import app.image.GlobalConfig
import app.route.RouteNavigator
import app.room.data.RoomMuteState
import app.room.data.RoomRelationInfo
import app.ui.binding.UserProfileBinding as DialogUserProfileBinding
import app.ui.binding.ChatMuteBinding as ViewStubManageBinding
import app.ui.binding.FlexboxBinding as ViewStubTagBinding
import app.util.Callback
import app.blood.BloodGameManager
import app.game.blood.presenter.RoomUserPresenter
import app.voice.room.game.view.BloodPlayerView
import cn.seltarel.im.lantaren.model.LantaRenSeat
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.room.MikeRole
import cn.seltarel.venus.bean.room.UserSummary
import cn.seltarel.venus.dialog.ReportDialog
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserProfileDialog : BaseMvpFragment<RoomUserPresenter, BloodPlayerView>(), BloodPlayerView {
    companion object {
        fun show(
            activity: FragmentActivity,
            userId: Long,
            roomId: Long,
            isHost: Boolean,
            seat: LantaRenSeat?
        ) {
            // Non-positive ids are rejected before anything is built, and the dialog is shown only
            // while the activity is RESUMED, so calls made while it is paused are silently
            // dropped.
            if (userId <= 0) return
            val lifecycle = activity.lifecycle
            if (lifecycle.currentState != Lifecycle.State.RESUMED) return
            val dialog = UserProfileDialog()
            // The keys "uid", "id" and "HOST" must match the ones read back in onCreate and
            // onViewCreated; the seat is stored under "object" only when it is non-null.
            val arguments = bundleOf("uid" to userId, "id" to roomId, "HOST" to isHost)
            seat?.apply {
                arguments.putSerializable("object", seat)
            }
            dialog.arguments = arguments
            dialog.show(activity.supportFragmentManager, UserProfileDialog::class.java.name)
        }
    }

    /**
     * Valid from inflateContentView onward; showTimer and setAttentionState write into it.
     */
    lateinit var userBinding: DialogUserProfileBinding
    private var userId: Long = 0
    private var roomId: Long = 0
    //是否禁言了用户
    private var userMuted: Boolean = false
    private var seat: LantaRenSeat? = null
    private lateinit var manageBinding: ViewStubManageBinding
    private var isHost: Boolean = false
    /**
     * Taken from the current room in onCreate; together with isHost it decides whether the
     * management stub is shown.
     */
    private var isRoomOwner: Boolean = false
    override fun getPresenterClass(): Class<RoomUserPresenter> {
        return RoomUserPresenter::class.java
    }

    override fun getViewClass(): Class<BloodPlayerView> {
        return BloodPlayerView::class.java
    }

    override fun getDialogTheme(): Int {
        return R.style.full_screen_dialog_style
    }

override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis fallbacks apply only when arguments is null, because a missing key already
        // reads as false or 0 from the Bundle.
        isHost = arguments?.getBoolean("HOST")?:false
        userId = arguments?.getLong("uid")?:0
        roomId = arguments?.getLong("id")?:0
        seat = arguments?.getSerializable("object") as? LantaRenSeat
        // A zero id asks the dialog to close, and the rest of onCreate still runs.
        if(userId==0L){
            dismiss()
        }
        val room = LantaRenManager.getCurrentRoom()
        // With no current room, the viewer is treated as not being the owner.
        isRoomOwner = room?.isRoomOwner() ?: false
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        userBinding = DialogUserProfileBinding.inflate(inflater)
        return userBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // This local shadows the field and is compared with AccountManager.getUid() to set isSelf;
        // the summary result arrives later through showTimer.
        val userId = arguments?.getLong("uid")
        var isSelf = false
        userId?.let {
            isSelf = userId == AccountManager.getUid()
            presenter.getUserSummary(userId)
        }
        if (!isSelf) {
            userBinding.reportTv.visibility = View.VISIBLE
            userBinding.bottomView.visibility = View.VISIBLE
            userBinding.reportTv.setOnClickListener {
                // The report gets the current time, the field userId as a string and the type
                // "User", and the dialog closes as soon as the report opens.
                ReportDialog.show(System.currentTimeMillis(),requireActivity().supportFragmentManager,this.userId.toString(),
                    "User",null)
                dismiss()
            }
            if(isHost){
                //是主持人操作玩家
                seat?.apply {
                    // Tags are shown only when the seat's MikeRole exists and has a role set, so a
                    // seat without a role shows no tag stub.
                    val mikeRole = BloodGameManager.getMikeRole(this.index)
                    if(mikeRole!=null&&mikeRole.role!=null){
                        //如果玩家已经有角色了
                        val flexboxBinding = ViewStubTagBinding.bind(userBinding.viewStubTagAction.inflate())
                        addRoleTags(flexboxBinding, this, mikeRole)
                    }
                }
            }
            if(isHost||isRoomOwner){
                //主持人,房主 操作
                showManageStub()
            }
        } else {
            // On your own profile, the leave-mic button is visible only when you hold a seat, and
            // it sends that seat's index to upDownMyMike.
            val selfSeat = LantaRenManager.getSelfSeat()
            userBinding.downMikeTv.visibility = if (selfSeat == null) View.GONE else View.VISIBLE
            selfSeat?.apply {
                userBinding.downMikeTv.setOnClickListener {
                    presenter.upDownMyMike(roomId, this.index)
                }
            }
        }
    }

    /**
     * Adds two toggle chips, kill and vote ban, to the flexbox. Each chip starts selected from
     * MikeRole.died or forbid_vote, and on click it flips its own selected state and writes the
     * new value to BloodGameManager for the seat index, so the chip and the manager stay in step
     * without a reload.
     */
    private fun addRoleTags(flexboxBinding: ViewStubTagBinding, seat: LantaRenSeat,mikeRole:MikeRole) {
        layoutInflater
            .inflate(R.layout.layout_flexbox_item, flexboxBinding.fblView, false).run {
                val tvTag = findViewById<TextView>(R.id.content_tv)
                tvTag.text = getResString(R.string.micrphone_kill_operation)
                isSelected = mikeRole.died
                setOnClickListener {
                    isSelected = !isSelected
                    BloodGameManager.setDied(seat.index,isSelected)
                }
                flexboxBinding.fblView.addView(this)
            }
        layoutInflater
            .inflate(R.layout.layout_flexbox_item, flexboxBinding.fblView, false).run {
                val tvTag = findViewById<TextView>(R.id.content_tv)
                tvTag.text = getResString(R.string.micrphone_ban_operation)
                isSelected = mikeRole.forbid_vote
                setOnClickListener {
                    isSelected = !isSelected
                    BloodGameManager.setForbidVote(seat.index,isSelected)
                }
                flexboxBinding.fblView.addView(this)
        }
    }

    private fun showManageStub() {
        // The listener is set before the visibility change below because making a ViewStub visible
        // inflates it and fires this listener at that moment.
        userBinding.viewStubManage.setOnInflateListener { stub, inflated ->
            val flexboxBinding = ViewStubManageBinding.bind(inflated)
            val downMike =this.seat
            downMike?.apply {
                flexboxBinding.mikeMuteView.isSelected = this.isMute()
                flexboxBinding.muteTv.text =
                    if (this.isMute()) getString(R.string.brocaster_microphone_on_descr) else getString(
                        R.string.brocaster_microphone_off_descr
                    )
            }
            // Without a seat, the mic buttons are INVISIBLE, so they keep their layout space, and
            // they get no click listeners; chat mute is always offered.
            flexboxBinding.downMikeView.visibility = if (downMike == null) View.INVISIBLE else View.VISIBLE
            flexboxBinding.mikeMuteView.visibility = if (downMike == null) View.INVISIBLE else View.VISIBLE
            flexboxBinding.chatMuteView.setOnClickListener {
                // Requests the opposite of the known state: once fetchMember has reported a mute,
                // userMuted is true and a click asks for false.
                presenter.userMute(userId, roomId,!userMuted)
            }
            if(downMike!=null){
                flexboxBinding.downMikeView.setOnClickListener {
                    presenter.upDownMyMike(roomId,downMike.index)
                }
                flexboxBinding.mikeMuteView.setOnClickListener {
                    presenter.micMuteSwitchOther(roomId,downMike)
                }
            }
            // Looks up the member in the current room's chat room, where either a temporary or a
            // permanent mute counts as muted. Only the muted case changes anything, so a null or
            // unmuted result leaves userMuted false.
            ChatRoomManager.fetchMember(
                LantaRenManager.getCurrentRoom()?.chatRoomId,
                userId.toString(),
                object : Callback<ChatRoomMember?> {
                    override fun onStart() {

                    }

                    override fun onSuccess(result: ChatRoomMember?) {
                        if ((result?.isTempMuted == true) || (result?.isMuted == true)) {
                            //被禁言 或者 临时禁言
                            userMuted = true
                            flexboxBinding.chatMuteView.isSelected = true
                        }
                    }

                })
            manageBinding = flexboxBinding
        }
            userBinding.viewStubManage.visibility = View.VISIBLE
    }

    /**
     * Stores the follow state as a Boolean in attentionView.tag, which the click handler in
     * showTimer reads and negates, so this must run before that listener can be clicked.
     */
    private fun setAttentionState(followed: Boolean) {
        userBinding.attentionView.tag = followed
        if (followed) {
            userBinding.attentionTv.text = getString(R.string.rtc_pk_follow_status_desc)
            userBinding.attentionIv.visibility = View.GONE
            userBinding.attentionTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_6D6D6D))
            userBinding.attentionView.setBackgroundResource(R.drawable.bg_shape_no_stroke_solid_f4f4f4_r100)
        } else {
            userBinding.attentionTv.text = getString(R.string.follow)
            userBinding.attentionIv.visibility = View.VISIBLE
            userBinding.attentionTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            userBinding.attentionView.setBackgroundResource(R.drawable.gradient_ff7956_ff4961_25_r100)
        }

    }

    /**
     * Any successful result closes the dialog, and a failure shows its exception as an error
     * toast.
     */
    override fun showStatus(dataOrMsg: Any) {
        // RoomUserPresenter passes a Result.
        @Suppress("UNCHECKED_CAST") val result = dataOrMsg as Result<Any?>
        if (result.isSuccess) {
            dismiss()
        } else {
            result.exceptionOrNull().showErrorToast()
        }
    }

    /**
     * Any mic change closes the dialog, whatever the result flag says.
     */
    override fun onMikeChanged(operate: String, result: Boolean) {
        dismiss()
    }

    override fun onMikeError(operate: String, exception: Throwable) {
        this.showFragmentToastText(exception.message)
    }
    /**
     * Fills the profile from the UserSummary carried in a successful Result; the cast assumes that
     * is the success value's type.
     */
    override fun showTimer(dataOrMsg: Any) {
        // RoomUserPresenter passes a Result<UserSummary>.
        @Suppress("UNCHECKED_CAST") val timer = dataOrMsg as Result<Any?>
        if (timer.isSuccess && timer.isSuccess) {
            (timer.getOrNull() as UserSummary).apply {
                userBinding.nickTv.text = this.nick_name
                userBinding.signTv.text = this.signature
                userBinding.gameCountTv.text = this.play_times.toString()
                userBinding.hostCountTv.text = this.host_times.toString()
                GlobalConfig.getInstance().loadObjectWithOptions(requireContext(),userBinding.avatarIv, this.avatar,createTipParams())
                userBinding.sexIv.setImageResource(getTagIconRes(this.sex))
                //判断用户是自己
                if (arguments?.getLong("uid") == AccountManager.getUid()) return
                //关注信息
                setAttentionState(this.attention)
                userBinding.attentionView.setOnClickListener {
                    // Passes the negated tag, so a followed user (tag true) triggers an unfollow
                    // request and the view itself is handed along.
                    observeRelationAction(
                        this@UserProfileDialog,
                        this@UserProfileDialog,
                        this@UserProfileDialog,
                        this@UserProfileDialog.userId,
                        !(it.tag as Boolean),
                        it
                    )
                }
                userBinding.chatTv.setOnClickListener {
                    // Opens a one-to-one chat using the summary's nickname, avatar and uid.
                    RouteNavigator.openSingleChat(
                        this.nick_name,
                        this.avatar,
                        this.uid.toString(),
                        this.uid
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun followResult(event: RoomRelationInfo) {
        // Only events for the shown user matter; a matching RoomRelationInfo marks the user as
        // followed.
        if (userId == event.userId) {
            setAttentionState(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unFollowResult(event: RoomMuteState) {
        // A RoomMuteState whose targetId matches the shown user marks them as not followed.
        if (userId == event.targetId) {
            setAttentionState(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events stop before they could reach a
        // destroyed binding.
        EventBus.getDefault().unregister(this)
    }
}
