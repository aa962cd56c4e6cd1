/*
 * Drives a game room screen: it shows room details, seats, a message list, an introduce and record
 * panel, and host or player game controls. Input reaches it through presenter replies (showResult,
 * showPlayers), notice keys in showNotice, command attachments in addMessage, and seat callbacks
 * from the base class. Most of these paths end in refreshGameState and updateSpeakState. Those two
 * redraw the controls from the user's own seat in LantaRenManager and the shared progress held in
 * BloodGameManager. BloodGameManager also carries the blood info, day/night state and unread
 * totals that this fragment both reads and writes. The order matters: bindings are inflated in
 * onCreate, the presenter is cast in onViewCreated, and initRoom places the message list inside
 * the seat area built by BloodSeatLayout.
 */
package app.blood

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import cn.base.net.exception.ServerException
import cn.seltarel.im.bean.AtBean
import cn.seltarel.im.bean.IMessageWrapper
import cn.seltarel.im.bean.room.VoteBean
import cn.seltarel.im.bean.room.VoteResult
import cn.seltarel.im.custom.CommandAttachmentUtil
import cn.seltarel.im.custom.IAttachmentBean
import cn.seltarel.im.custom.command.GameOverAttachment
import cn.seltarel.im.custom.command.RoomInfoAttachment
import cn.seltarel.im.custom.command.VoteResultAttachment
import cn.seltarel.im.custom.command.VoteStartAttachment
import cn.seltarel.im.lantaren.model.LantaRenSeat
import app.util.ActivityUtils
import app.util.AppUtils
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.LantaRenCombineInfo
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import cn.seltarel.venus.bean.room.BloodInfo
import cn.seltarel.venus.bean.room.ContactTotalBean
import cn.seltarel.venus.bean.room.StartBloodBean
import cn.seltarel.venus.databinding.LayoutBloodBinding
import app.ui.binding.MessageListBinding as LayoutMessageViewBinding
import cn.seltarel.venus.dialog.BaseDialog
import app.chat.helper.createItemDecoration
import app.chat.helper.dpToPx
import app.chat.helper.showErrorToast
import app.chat.helper.showFragmentToastRes
import app.chat.helper.showFragmentToastText
import app.remote.api.LantaRenSeatView
import app.im.notify.LantaRenManager
import app.lantaren.room.RoomActivityBase
import app.lantaren.room.RoomPresenter
import app.lantaren.room.RoomView
import app.lantaren.blood.dialog.AllotRolesDialog
import app.lantaren.blood.dialog.BloodChatDialog
import app.lantaren.blood.dialog.BloodVoteDialog2
import app.lantaren.blood.dialog.BloodWinDialog
import app.lantaren.blood.dialog.BloodToolDialog
import app.lantaren.blood.dialog.OnlineUserDialog
import app.lantaren.blood.dialog.RoomMoreDialog
import app.lantaren.blood.dialog.ShareRoomDialog
import app.game.blood.presenter.BloodInfoPresenter as BloodPresenter
import app.voice.room.game.view.BloodGameView
import app.net.ApiException
import cn.seltarel.venus.view.BanTimeTextView
import app.contract.dialog.MessageInputDialog
import app.contract.dialog.SimpleDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.util.Entry
import com.trello.rxlifecycle2.android.FragmentEvent
import org.json.JSONObject

class BloodFragment :
    RoomActivityBase(),
    BloodGameView,
    LantaRenSeatView,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Inflated in onCreate so it already exists when the base class asks createContentView for the
     * root; any access before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var mBloodViewBinding: LayoutBloodBinding
    /**
     * The message list layout is not part of the main binding; initRoom adds its root into the
     * seat area's flexibleFl container.
     */
    private lateinit var mMessageBinding: LayoutMessageViewBinding
    /**
     * Assigned in onViewCreated by casting the base presenter; getPresenterClass reports
     * BloodPresenter to the base class, and this cast relies on that.
     */
    private lateinit var mBloodPresenter: BloodPresenter
    /**
     * Latest info from showResult, also mirrored into BloodGameManager.bloodInfo; it feeds the
     * role count check, the introduce view and the role lookup in showMikeRole.
     */
    private var bloodInfo: BloodInfo? = null
    /**
     * Lazy, so it is built on first use (initRoom or a seat callback), by which time
     * mBloodViewBinding.seatAreaFl exists.
     */
    private val seatController by lazy {
        BloodSeatLayout(requireActivity(), mBloodViewBinding.seatAreaFl)
    }
    /**
     * Smooth-scrolls the message list to the adapter's item count, i.e. its end; used when new
     * messages arrive at the bottom and when the scroll hint is tapped.
     */
    private val refreshCountAction: () -> Unit = {
        mMessageBinding.messageRecycler.smoothScrollToPosition(messageAdapter.itemCount)
    }
    /**
     * Handler for the owner's start button. If a progress exists with pg other than 0, it only
     * reopens AllotRolesDialog for pg 1 and does nothing for other values. With no progress or pg
     * 0, it checks seats and roles before asking the presenter to start.
     */
    private val startGameListener = View.OnClickListener { view ->
        val gameProgress = BloodGameManager.gameProgress
        if (gameProgress != null && gameProgress.pg != 0) {
            if (gameProgress.pg == 1) {
                AllotRolesDialog.show(
                    requireActivity(),
                    BloodGameManager.bloodInfo,
                    gameProgress.gid
                )
            }
            return@OnClickListener
        }
        // One seat is taken off the available count. Example: 8 available seats give 7, which
        // passes the minimum of 5 and then needs at least 7 roles; 5 available seats give 4 and
        // show seat_not_enough.
        val localSize = LantaRenManager.getAvailableSeatCount() - 1
        if (localSize < 5) {
            showFragmentToastRes(this@BloodFragment, R.string.seat_not_enough)
        } else {
            // Sums the role entries of every role group; a null group list adds 0, and a null
            // bloodInfo leaves the sum at 0, so the role check then fails with role_not_enough.
            var seatSize = 0
            bloodInfo?.role_vo_list?.forEach {
                seatSize += it.game_role_info_dto_list?.size ?: 0
            }
            if (seatSize < localSize) {
                return@OnClickListener showFragmentToastRes(this@BloodFragment, R.string.role_not_enough)
            }
            // The button stays disabled until showPlayers re-enables hostPlayView, so repeated
            // taps cannot send a second start request while one is pending.
            view.isEnabled = false
            // A missing live detail sends id 0.
            mBloodPresenter.startBlood(combineInfo?.live_detail?.id ?: 0L)
        }
    }
    private val openSetupListener = View.OnClickListener {
        BloodToolDialog().show(childFragmentManager, BloodToolDialog::class.java.name)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mBloodViewBinding = LayoutBloodBinding.inflate(layoutInflater)
        mMessageBinding = LayoutMessageViewBinding.inflate(layoutInflater)
        // Registered in onCreate on the parent manager so that LantaRenManager is attached when a
        // BloodFragment view is created and cleared when it is destroyed.
        registerFragmentCallbacks()
    }

    override fun createContentView(inflater: LayoutInflater): View {
        // Returns the root inflated in onCreate rather than inflating here, so the binding fields
        // stay the ones the rest of the class uses.
        return mBloodViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initViewListeners and any click that starts a game, since
        // startGameListener and the presenter callbacks use mBloodPresenter.
        mBloodPresenter = presenter as BloodPresenter
        // Sizes the status bar spacer to the device's status bar height.
        mBloodViewBinding.viewStatusBar.getLayoutParams()
            .height = ActivityUtils.getStatusBarHeight(requireContext())
        initViewListeners()
    }

    /**
     * Unchecked cast: the base class only knows the generic RoomPresenter type, while
     * onViewCreated casts the created presenter back to BloodPresenter.
     */
    override fun getPresenterClass(): Class<RoomPresenter<FragmentEvent, RoomView<FragmentEvent>>> {
        return BloodPresenter::class.java as Class<RoomPresenter<FragmentEvent, RoomView<FragmentEvent>>>
    }

    override fun getViewClass(): Class<RoomView<FragmentEvent>> {
        // Reports the view interface by an unchecked cast, in the same way as getPresenterClass.
        return BloodGameView::class.java as Class<RoomView<FragmentEvent>>
    }

    /**
     * Binds room details only when combineInfo is already present; a later RoomInfoAttachment
     * binds them again.
     */
    override fun initRoom() {
        val ci = combineInfo
        if (ci != null) {
            bindRoomInfo(ci)
        }
        // setupSeats must return a ViewGroup containing R.id.flexibleFl, otherwise the cast or the
        // addView call throws.
        val seatArea = seatController.setupSeats(LantaRenManager.getSeats(), this)
        val flexibleFl = (seatArea as ViewGroup).findViewById<FrameLayout>(R.id.flexibleFl)
        flexibleFl.addView(mMessageBinding.root)
        // Runs after the message list is in place, so the recycler and the tabs can be wired.
        setupMessageListeners()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {}

    /**
     * A null result still replaces the stored info, locally and in BloodGameManager. The label and
     * game controls then keep their previous state.
     */
    override fun showResult(dataOrMsg: Any) {
        @Suppress("UNCHECKED_CAST")
        val value = dataOrMsg as Result<BloodInfo?>
        // dataOrMsg must be a Result from the presenter; a failure only shows an error toast and
        // leaves the stored info untouched.
        if (value.isSuccess) {
            val bloodInfo: BloodInfo? = value.getOrNull()
            this.bloodInfo = bloodInfo
            BloodGameManager.bloodInfo = bloodInfo
            if (bloodInfo == null) {
                return
            }
            // The template name label stays hidden until the first non-null info arrives.
            mBloodViewBinding.tvGameEffect.setText(bloodInfo.game_push_template_info_vo.template_name)
            mBloodViewBinding.tvGameEffect.setVisibility(View.VISIBLE)
            // Redraws the controls because showMikeRole reads role entries from this info.
            refreshGameState()
        } else {
            showErrorToast(value.exceptionOrNull())
        }
    }

    override fun onMikeChanged(operate: String, success: Boolean) {
        super.onMikeChanged(operate, success)
        // Only a failed DOWN operation shows the toast; the other outcomes are left to the base
        // class.
        if (operate == "DOWN" && !success) {
            showFragmentToastText(this, "你已被主持人踢下麦位")
        }
    }

    override fun onUpdateSeats(list: List<LantaRenSeat>?) {
        // The base class handles the list first, then the seat views are rebuilt and both speak
        // and game controls follow the new seating.
        super.onUpdateSeats(list)
        seatController.resetSeats(list)
        updateSpeakState()
        refreshGameState()
    }

    override fun onRoomInfoLoaded(success: Boolean) {
        super.onRoomInfoLoaded(success)
        // Requests info for the room's model id, or 0 when room details are missing; the reply
        // comes back through showResult.
        mBloodPresenter.getBloodInfo(combineInfo?.room_detail?.model_id ?: 0L)
    }

    /**
     * Toggle rule: asking to show the panel while it is already visible hides it, so a second tap
     * on the introduce tab collapses it. expandFl always follows the panel's state.
     */
    private fun setIntroduceShown(shown: Boolean) {
        val isVisible = mBloodViewBinding.gameIntroduceView.visibility
        if (shown && isVisible != View.VISIBLE) {
            mBloodViewBinding.gameIntroduceView.visibility = View.VISIBLE
            // The info is pushed into the view on every expand, so a newer bloodInfo shows up the
            // next time the panel opens.
            mBloodViewBinding.gameIntroduceView.setBloodInfo(bloodInfo)
            mBloodViewBinding.introduceTitleTv.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_introduce_title, 0, R.drawable.ic_arrow_up, 0
            )
            mBloodViewBinding.expandFl.visibility = View.VISIBLE
        } else {
            mBloodViewBinding.gameIntroduceView.visibility = View.GONE
            mBloodViewBinding.introduceTitleTv.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_introduce_title, 0, R.drawable.ic_arrow_down, 0
            )
            mBloodViewBinding.expandFl.visibility = View.GONE
        }
    }

    /**
     * Uses the same toggle rule as setIntroduceShown. Showing focuses the record field; hiding
     * closes the keyboard before the field is hidden.
     */
    private fun setRecordShown(shown: Boolean) {
        val isVisible = mBloodViewBinding.recordEt.visibility
        if (shown && isVisible != View.VISIBLE) {
            mBloodViewBinding.recordEt.visibility = View.VISIBLE
            mBloodViewBinding.recordEt.requestFocus()
            mBloodViewBinding.recordTitleTv.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_record_title, 0, R.drawable.ic_record_up, 0
            )
            mBloodViewBinding.expandFl.visibility = View.VISIBLE
        } else {
            AppUtils.hideKeyboard(mBloodViewBinding.recordEt)
            mBloodViewBinding.recordEt.visibility = View.GONE
            mBloodViewBinding.recordTitleTv.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_record_title, 0, R.drawable.ic_record_down, 0
            )
            mBloodViewBinding.expandFl.visibility = View.GONE
        }
    }

    /**
     * LantaRenManager calls this after changing the shared message list (true: one message
     * added), so the list is told first. Direction 1 asks whether the list can still scroll down,
     * meaning the newest item is off screen. In that case the hint is shown instead of jumping.
     */
    override fun setSpeaking(value: Boolean) {
        // The list is told about the change before the scroll check, so canScrollVertically
        // reflects the new item.
        notifyMessages(value)
        val canScrollUp = mMessageBinding.messageRecycler
            .canScrollVertically(1)
        if (canScrollUp) {
            mMessageBinding.scrollText.visibility = View.VISIBLE
        } else {
            refreshCountAction()
            mMessageBinding.scrollText.visibility = View.GONE
        }
    }

    /**
     * Room extras may change the day/night state and the speaking state, so both are redrawn after
     * the base class updates.
     */
    override fun updateRoomInfo(extras: List<Entry<String, String>?>) {
        super.updateRoomInfo(extras)
        updateDayNightIcon()
        updateSpeakState()
    }

    /**
     * Notice keys are matched by prefix after the base class has seen them; keys with other
     * prefixes get no extra handling here.
     */
    override fun showNotice(key: String, value: String) {
        super.showNotice(key, value)
        if (key.startsWith("blood_mike_")) {
            val data = JSONObject(value)
            // The seat position comes from the JSON mike field, else from the last underscore part
            // of the key. Example: key blood_mike_3 with no mike field gives 3. A value that is
            // not JSON throws JSONException, and a non-numeric tail throws NumberFormatException.
            val position = if (data.has("mike")) {
                data.optInt("mike")
            } else {
                key.split("_").last().toInt()
            }
            seatController.refreshSeat(position)
            val mySeat = LantaRenManager.getSelfSeat()
            // Game controls are redrawn only when the changed seat is the user's own.
            if (mySeat != null && mySeat.index == position) {
                refreshGameState()
            }
        } else if (key.startsWith("blood_progress")) {
            refreshGameState()
            updateSpeakState()
            val state = BloodGameManager.gameProgress?.pg
            // Any state other than pg 2, including a null progress, closes an open chat dialog;
            // messageHint also opens that dialog only at pg 2.
            if (state != 2) {
                val dialog = childFragmentManager.findFragmentByTag(BloodChatDialog::class.java.name)
                if (dialog is DialogFragment) {
                    dialog.dismissAllowingStateLoss()
                }
            }
            // At pg 3 the record field is emptied.
            if (state == 3) {
                mBloodViewBinding.recordEt.setText("")
            }
        } else if (key.startsWith("blood_day_night")) {
            updateDayNightIcon()
        }
    }

    override fun addMessage(e: IMessageWrapper) {
        // The base class handles the message first; then a command attachment may open a vote,
        // result or end dialog, or refresh the room info.
        super.addMessage(e)
        val attachment: IAttachmentBean? = CommandAttachmentUtil.getCommand(e)
        if (attachment != null) {
            if (attachment is VoteStartAttachment) {
                // Only seated users get the vote dialog, and a role with forbid_vote set skips it.
                val mySeat = LantaRenManager.getSelfSeat()
                if (mySeat != null) {
                    val role = BloodGameManager.getMikeRole(mySeat.index)
                    if (role != null && role.forbid_vote) {
                        return
                    }
                    // Mode 2 carries the vote end time and target; the result branch below passes
                    // mode 3 with the vote list.
                    BloodVoteDialog2.show(
                        requireActivity(),
                        2,
                        VoteBean(attachment.end_time, attachment.target_uid)
                    )
                }
            } else if (attachment is VoteResultAttachment) {
                // The result dialog is shown only to users who hold a seat.
                if (LantaRenManager.getSelfSeat() != null) {
                    val voteResult = VoteResult()
                    voteResult.votes = attachment.users
                    voteResult.target_uid = attachment.target_uid
                    BloodVoteDialog2.show(
                        requireActivity(), 3, voteResult
                    )
                }
            } else if (attachment is GameOverAttachment) {
                val campWin = attachment.camp
                // A null or empty winning camp shows the game_abend notice with only a confirm
                // button instead of the win dialog.
                if (campWin.isNullOrEmpty()) {
                    val dialog: BaseDialog = SimpleDialog(requireContext())
                    dialog.setTitleText(getString(R.string.game_abend))
                    dialog.setMessageText(getString(R.string.game_abend_tip))
                    dialog.setMessageCentered(true)
                    dialog.setShowCancel(false)
                    dialog.self()
                } else {
                    BloodWinDialog.show(requireActivity(), campWin)
                }
            } else if (attachment is RoomInfoAttachment) {
                val ci = combineInfo
                if (ci != null) {
                    bindRoomInfo(ci)
                    val gmBloodInfo = BloodGameManager.bloodInfo
                    // Info is reloaded only when the stored template id differs from the room's
                    // model id, so repeated room info with the same model id sends no request.
                    // Stored info that is null, while the model id is not null, also triggers a
                    // reload.
                    if (gmBloodInfo?.game_play_template_id != ci.room_detail?.model_id) {
                        mBloodPresenter.getBloodInfo(
                            ci.room_detail?.model_id ?: 0L
                        )
                    }
                }
            }
        }
    }

    override fun onSeatAreaChanged(seatArea: Rect) {
        // A seat area whose top is 0 is ignored, leaving centerView as it was.
        if (seatArea.top == 0) {
            return
        }
        // If centerView does not have ConstraintLayout params, the method stops here.
        val layoutParams = mBloodViewBinding.centerView
            .getLayoutParams() as? ConstraintLayout.LayoutParams
            ?: return
        // centerView takes the seat area's size plus 5dp in each dimension. bottomToBottom set to
        // -1 (UNSET) and topToTop set to 0 (the parent) pin it to the parent's top, with the
        // area's top as margin. Example: a 300x200 area at top 120 gives a view 300+5dp by
        // 200+5dp, 120px from the top.
        layoutParams.width = seatArea.width() + dpToPx(5)
        layoutParams.height = seatArea.height() + dpToPx(5)
        layoutParams.bottomToBottom = -1
        layoutParams.topToTop = 0
        layoutParams.topMargin = seatArea.top
        mBloodViewBinding.centerView.visibility = View.VISIBLE
    }

    override fun updateSeatState(actualCount: Int, online: Boolean) {
        super.updateSeatState(actualCount, online)
        // Replaces the initial count set in initViewListeners with the count reported by the seat
        // state.
        mBloodViewBinding.onlineTv.text = getString(R.string.people_number, actualCount)
    }

    /**
     * Shared reset before a host button is shown: it clears the preparing and role panels, then
     * applies the background, listener and visibility, and hides the host text. A drawable of 0
     * removes the background, and a null listener removes the click handler.
     */
    private fun setHostPlayButton(drawable: Int, listener: View.OnClickListener?, visibility: Int) {
        hidePreparingRole()
        clearMikeRole()
        mBloodViewBinding.hostPlayView.setBackgroundResource(drawable)
        mBloodViewBinding.hostPlayView.setOnClickListener(listener)
        mBloodViewBinding.hostPlayView.visibility = visibility
        mBloodViewBinding.hostPlayTv.visibility = View.GONE
    }

    override fun onMikeError(operation: String, error: Throwable) {
        super.onMikeError(operation, error)
        if (operation == "UP" && error is ApiException) {
            // Only a failed UP with ApiException code 413 opens a dialog; its data must be a Long
            // end time, which a BanTimeTextView shows in the dialog body. Any other data type
            // makes the cast throw.
            if (error.code == 413) {
                val banTime = BanTimeTextView(requireContext())
                banTime.setEndTime(error.data as Long)
                val dialog: BaseDialog = SimpleDialog(requireContext())
                dialog.setTitleText(getString(R.string.prompt))
                dialog.setMessageText(error.message)
                dialog.setConfirmText(getString(R.string.iknow))
                dialog.setShowCancel(false)
                dialog.setBodyView(banTime)
                dialog.self()
            }
        }
    }

    override fun onSeatSwapped(
        updated: LantaRenSeat,
        removed: LantaRenSeat?,
        update: Boolean
    ) {
        super.onSeatSwapped(updated, removed, update)
        // Only the changed seat view is updated; speak and game controls are redrawn because the
        // swapped seat may be the user's own.
        seatController.updateSeat(updated, update)
        updateSpeakState()
        refreshGameState()
    }

    override fun showPlayers(dataOrMsg: Any) {
        @Suppress("UNCHECKED_CAST")
        val value = dataOrMsg as Result<StartBloodBean>
        // Re-enables the start button that startGameListener disabled, whether the request
        // succeeded or failed.
        mBloodViewBinding.hostPlayView.setEnabled(true)
        if (value.isSuccess) {
            val bean: StartBloodBean = value.getOrNull() ?: return
            // Stores pg 1 for the new record; later taps on the start button then go to
            // startGameListener's branch that reopens AllotRolesDialog for this record id.
            BloodGameManager.saveProgress(bean.game_record_id, 1)
            AllotRolesDialog.show(
                requireActivity(),
                BloodGameManager.bloodInfo,
                bean.game_record_id
            )
        } else {
            val exception = value.exceptionOrNull()
            // Code 412 is compared as a string here. It opens a dialog whose confirm action,
            // through BloodErrorDialogCallback, opens the charge page; any other failure only
            // shows a toast.
            if (exception is ServerException && exception.code == "412") {
                val dialog: BaseDialog = SimpleDialog(requireContext())
                dialog.setTitleText(getString(R.string.prompt))
                dialog.setMessageText(exception.message)
                dialog.setConfirmText(getString(R.string.go_charge))
                dialog.setCallback(BloodErrorDialogCallback())
                dialog.self()
            } else {
                showErrorToast(exception)
            }
        }
    }

    // Seats are cleared when the room or its record closes: every seat view shows a placeholder.
    override fun clearSeats() {
        seatController.resetSeats(null)
    }

    override fun setSeatIndex(index: Int) {
        super.setSeatIndex(index)
        // The seat layout is passed the index after the base class stores it, so it can update
        // that seat's volume display.
        seatController.updateSeatVolume(index)
    }

    /**
     * Speak controls and the message hint are shown only to users with a seat. The animation path
     * is set once; when the seat is muted locally the animation stops and noSayView shows,
     * otherwise it starts unless it is already playing.
     */
    private fun updateSpeakState() {
        val mySeat = LantaRenManager.getSelfSeat()
        mBloodViewBinding.viewSay.visibility = if (mySeat != null) View.VISIBLE else View.GONE
        if (mySeat != null) {
            val isMute = mySeat.isMuteLocal
            val sayingView = mBloodViewBinding.sayingView
            if (sayingView.getPath().isNullOrEmpty()) {
                sayingView.setPath("assets://voice_room_audio.pag")
            }
            sayingView.setRepeatCount(0)
            sayingView.setScaleMode(3)
            sayingView.visibility = if (isMute) View.GONE else View.VISIBLE
            if (isMute) {
                sayingView.stop()
            } else if (!sayingView.isPlaying) {
                sayingView.play()
            }
            mBloodViewBinding.noSayView.visibility = if (isMute) View.VISIBLE else View.GONE
        }
        mBloodViewBinding.messageHint.visibility = if (mySeat != null) View.VISIBLE else View.GONE
    }

    private fun updateDayNightIcon() {
        // Only day_night equal to 1 picks the day image; a null state or any other value picks the
        // evening image. An exception while setting the image is caught and ignored.
        val dayNight = BloodGameManager.dayNight
        try {
            mBloodViewBinding.ivRoomBg.setImageResource(
                if (dayNight == null || dayNight.day_night != 1) {
                    R.drawable.ic_room_evening
                } else R.drawable.ic_room_day
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Redraws controls from the user's own seat and the stored progress; seat index 0 counts as
     * the owner. For the owner, pg 0, 1 or any other value shows the start button, pg 2 the setup
     * button and pg 3 the clear-config button. For others, pg 1 shows waiting, pg 2 their role and
     * pg 3 preparing, and any other value hides everything.
     */
    private fun refreshGameState() {
        val mySeat = LantaRenManager.getSelfSeat()
        if (mySeat == null) {
            // With no seat every game control is hidden.
            setHostPlayButton(0, null, View.GONE)
            hidePreparingRole()
            clearMikeRole()
            return
        }
        val isOwner = mySeat.index == 0
        val progress = BloodGameManager.gameProgress?.pg
        when (progress) {
            0 -> {
                if (isOwner) {
                    setHostPlayButton(
                        R.drawable.ic_start_play, startGameListener, View.VISIBLE
                    )
                } else {
                    setHostPlayButton(0, null, View.GONE)
                    hidePreparingRole()
                    clearMikeRole()
                }
            }

            1 -> {
                if (isOwner) {
                    setHostPlayButton(
                        R.drawable.ic_start_play, startGameListener, View.VISIBLE
                    )
                } else {
                    showWaitingRole()
                }
            }

            2 -> {
                if (isOwner) {
                    setHostPlayButton(
                        R.drawable.ic_open_setup, openSetupListener, View.VISIBLE
                    )
                } else {
                    showMikeRole()
                }
            }

            3 -> {
                if (isOwner) {
                    showClearConfig()
                } else {
                    showPreparingRole()
                }
            }

            else -> {
                if (isOwner) {
                    setHostPlayButton(
                        R.drawable.ic_start_play, startGameListener, View.VISIBLE
                    )
                } else {
                    setHostPlayButton(0, null, View.GONE)
                    hidePreparingRole()
                    clearMikeRole()
                }
            }
        }
    }

    private fun initViewListeners() {
        // Observed with the view's lifecycle, so updates stop once the view is destroyed. A null
        // total or zero unread messages hides the badge; otherwise it shows the count.
        BloodGameManager.contactTotal.observe(
            viewLifecycleOwner
        ) { total: ContactTotalBean? ->
            if (total == null || total.unread_total == 0) {
                mBloodViewBinding.messageCountTv.visibility = View.GONE
            } else {
                mBloodViewBinding.messageCountTv.text = total.unread_total.toString()
                mBloodViewBinding.messageCountTv.visibility = View.VISIBLE
            }
        }
        // Initial count from LantaRenManager; updateSeatState replaces it later.
        mBloodViewBinding.onlineTv.text = getString(
            R.string.people_number, LantaRenManager.getOnlineSeatCount()
        )
        mBloodViewBinding.onlineTv.setOnClickListener {
            OnlineUserDialog().show(
                childFragmentManager, OnlineUserDialog::class.java.name
            )
        }
        mBloodViewBinding.ivMore.setOnClickListener {
            // Shown on the activity's fragment manager, while the other dialogs here use
            // childFragmentManager.
            val dialog: DialogFragment = RoomMoreDialog()
            dialog.show(
                requireActivity().supportFragmentManager,
                RoomMoreDialog::class.java.name
            )
        }
        mBloodViewBinding.backIv.setOnClickListener { requireActivity().finish() }
        updateSpeakState()
    }

    /**
     * Called from initRoom after the message list is placed; the adapter is the base class's
     * messageAdapter.
     */
    private fun setupMessageListeners() {
        mBloodViewBinding.introduceTab.setOnClickListener {
            setRecordShown(false)
            setIntroduceShown(true)
        }
        mBloodViewBinding.recordTab.setOnClickListener {
            setIntroduceShown(false)
            setRecordShown(true)
        }
        val messageRecycler = mMessageBinding.messageRecycler
        messageRecycler.adapter = messageAdapter
        messageRecycler.animation = null
        messageRecycler.itemAnimator = null
        messageRecycler.addItemDecoration(createItemDecoration(requireContext(), 5))
        // When scrolling settles (state 0, idle) with nothing further down, the new-message hint
        // is hidden.
        messageRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == 0 && !mMessageBinding.messageRecycler.canScrollVertically(1)) {
                    mMessageBinding.scrollText.visibility = View.GONE
                }
            }
        })
        mMessageBinding.scrollText.setOnClickListener { refreshCountAction() }
        // Muted users get a toast instead of the input dialog; onMessageSend checks the mute again
        // at send time.
        mBloodViewBinding.chatInputView.setOnClickListener {
            if (LantaRenManager.isChatMuted()) {
                showFragmentToastRes(this@BloodFragment, R.string.can_not_send_forbidden_user)
                return@setOnClickListener
            }
            showInputDialog()
        }
        mBloodViewBinding.viewSay.setOnClickListener {
            val mySeat = LantaRenManager.getSelfSeat()
            if (mySeat != null) {
                // isMute blocks the toggle with a toast; otherwise the presenter toggles the mic
                // for the live id, or 0 if missing. isMuteLocal, not isMute, drives the speaking
                // animation.
                if (mySeat.isMute) {
                    showFragmentToastRes(this@BloodFragment, R.string.seat_is_muted)
                    return@setOnClickListener
                }
                (presenter as RoomPresenter<*, *>).micMuteSwitch(combineInfo?.live_detail?.id ?: 0L)
            }
        }
        // The chat dialog opens only while pg is 2; in every other state a toast explains that
        // chat is not open.
        mBloodViewBinding.messageHint.setOnClickListener {
            val progress = BloodGameManager.gameProgress
            if (progress != null && progress.pg == 2) {
                BloodChatDialog().show(childFragmentManager, BloodChatDialog::class.java.name)
                return@setOnClickListener
            }
            showFragmentToastRes(this@BloodFragment, R.string.blood_chat_not_open)
        }
        // Sharing needs combineInfo; without it the tap does nothing.
        mBloodViewBinding.shareView.setOnClickListener {
            val ci = combineInfo
            if (ci != null) {
                ShareRoomDialog.show(childFragmentManager, ci)
            }
        }
    }

    private fun registerFragmentCallbacks() {
        // The callbacks fire for fragments in the parent manager, and the type check limits them
        // to BloodFragment instances. The false flag leaves out fragments held in child managers.
        parentFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(
                    fm: FragmentManager, f: Fragment, v: View,
                    savedInstanceState: Bundle?
                ) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                    if (f is BloodFragment) {
                        LantaRenManager.attachView(this@BloodFragment)
                    }
                }

                override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentViewDestroyed(fm, f)
                    if (f is BloodFragment) {
                        LantaRenManager.clearView()
                    }
                }
            }, false
        )
    }

    /**
     * Resets the role panel, including its tag, so the same-role check in showMikeRole starts
     * over.
     */
    private fun clearMikeRole() {
        mBloodViewBinding.mikeRoleFl.visibility = View.GONE
        mBloodViewBinding.mikeRoleFl.setOnClickListener(null)
        mBloodViewBinding.mikeRoleFl.setBackgroundResource(0)
        mBloodViewBinding.mikeRoleFl.tag = null
        mBloodViewBinding.roleIv.setImageResource(0)
        mBloodViewBinding.roleTv.text = ""
    }

    /**
     * Hides the preparing panel and clears its image and text.
     */
    private fun hidePreparingRole() {
        mBloodViewBinding.playerPreparingRole.visibility = View.GONE
        mBloodViewBinding.playerView.setImageResource(0)
        mBloodViewBinding.playerPreparingTv.text = ""
    }

    /**
     * Shown to the owner at pg 3: a text button whose shared listener calls
     * BloodGameManager.persistAll.
     */
    private fun showClearConfig() {
        hidePreparingRole()
        clearMikeRole()
        mBloodViewBinding.hostPlayView.setBackgroundResource(R.drawable.shape_input)
        mBloodViewBinding.hostPlayView.setOnClickListener(
            ClearConfigClickListener.instance
        )
        mBloodViewBinding.hostPlayView.visibility = View.VISIBLE
        mBloodViewBinding.hostPlayTv.visibility = View.VISIBLE
        mBloodViewBinding.hostPlayTv.text = "清空本局配置"
        mBloodViewBinding.hostPlayTv.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_clear_config, 0, 0, 0
        )
    }

    private fun showPreparingRole() {
        // Differs from showWaitingRole only in its text.
        setHostPlayButton(0, null, View.GONE)
        clearMikeRole()
        mBloodViewBinding.playerPreparingRole.visibility = View.VISIBLE
        mBloodViewBinding.playerView.setImageResource(
            R.drawable.ic_player_preparing
        )
        mBloodViewBinding.playerPreparingTv.text = getString(R.string.preparing)
    }

    private fun showWaitingRole() {
        setHostPlayButton(0, null, View.GONE)
        clearMikeRole()
        mBloodViewBinding.playerPreparingRole.visibility = View.VISIBLE
        mBloodViewBinding.playerView.setImageResource(
            R.drawable.ic_player_preparing
        )
        mBloodViewBinding.playerPreparingTv.text = getString(R.string.waitting)
    }

    /**
     * Returns early when the user has no seat, the seat has no role entry, or that entry has no
     * role for its player.
     */
    private fun showMikeRole() {
        val mySeat = LantaRenManager.getSelfSeat() ?: return
        val mike = BloodGameManager.getMikeRole(mySeat.index) ?: return
        val gameRole = mike.getRoleByPlayer() ?: return
        val currentDto = mBloodViewBinding.mikeRoleFl.tag as? GameRoleInfoBean
        val roleId = gameRole.id
        // A tag with the same role id means the panel already shows this role, so nothing is
        // redrawn. The tag is set only when bloodInfo lists the role, so without a match the panel
        // is rebuilt on every call.
        if (currentDto != null) {
            if (roleId == currentDto.role_id) {
                return
            }
        }
        setHostPlayButton(0, null, View.GONE)
        hidePreparingRole()
        // The listener reads the panel's tag at click time, so the tag assignment below still
        // reaches it.
        mBloodViewBinding.mikeRoleFl.setOnClickListener(
            RoleInfoClickListener(mBloodViewBinding.mikeRoleFl, this, gameRole)
        )
        mBloodViewBinding.mikeRoleFl.visibility = View.VISIBLE
        // The background and icon are both picked by the role's index from BloodIconIds.
        mBloodViewBinding.mikeRoleFl.setBackgroundResource(
            BloodIconIds.tintOneAt(gameRole.index)
        )
        val role = bloodInfo
        // Tags the panel with the matching GameRoleInfoBean. The break leaves only the inner loop,
        // so a later group with the same role id overwrites the tag.
        if (!role?.role_vo_list.isNullOrEmpty()) {
            for (r in role!!.role_vo_list) {
                val roleList = r.game_role_info_dto_list ?: continue
                for (item in roleList) {
                    if (item.role_id == gameRole.id) {
                        mBloodViewBinding.mikeRoleFl.tag = item
                        break
                    }
                }
            }
        }
        val status = BloodGameManager.gameProgress
        // At pg 2 the panel clicks itself, opening RolePreviewDialog when a tag was found; this
        // happens whenever the panel is rebuilt.
        if (status?.pg == 2) {
            mBloodViewBinding.mikeRoleFl.performClick()
        }
        mBloodViewBinding.roleIv.setImageResource(BloodIconIds.tintTwoAt(gameRole.index))
        mBloodViewBinding.roleTv.text = gameRole.name
    }

    private fun showInputDialog() {
        // The send listener checks the mute once more, so a mute applied while the dialog is open
        // still blocks sending.
        MessageInputDialog.create(
            childFragmentManager, null, null, object : MessageInputDialog.SendListener {
                override fun onMessageSend(content: String, t: AtBean?) {
                    if (LantaRenManager.isChatMuted()) {
                        return showFragmentToastRes(
                            this@BloodFragment, R.string.can_not_send_forbidden_user
                        )
                    }
                    // Sends the text through LantaRenManager with true and the chosen at-target,
                    // if any.
                    LantaRenManager.sendTextMessage(content, true, t)
                }
            })
    }

    /**
     * Null room details leave the name null, show no lock icon and produce the text "ID null". The
     * lock icon appears only when the password is non-empty.
     */
    private fun bindRoomInfo(info: LantaRenCombineInfo) {
        mBloodViewBinding.tvRoomName.text = info.room_detail?.name
        mBloodViewBinding.tvRoomName.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (info.room_detail?.password.isNullOrEmpty()) 0 else R.drawable.ic_password_room,
            0,
            0,
            0
        )
        mBloodViewBinding.tvRoomId.text = StringBuilder()
            .append("ID ")
            .append(info.room_detail?.room_flag).toString()
    }
}
