/*
 * Shows one user's profile page and lets the viewer follow, chat with, report or blacklist that
 * user. onCreate decides from the "uid" argument whether the page shows the signed-in account.
 * onViewCreated registers for EventBus events, sets up the title bar and buttons, then calls
 * loadUserProfile. A successful response is stored in userProfile and goes through bindTitle into
 * bindProfile, which fills the header, the counts and two grid sections via bindGameList. Later
 * follow and unfollow events update userProfile.relation and the follow button in place; the
 * binding and the more-options dialog are each built once per fragment instance.
 */
package app.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.account.AccountManager
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.chat.helper.createItemDecoration
import app.chat.helper.getFragmentColor
import app.chat.helper.observeRelationAction
import app.chat.helper.showConfirmDialog
import app.chat.helper.showErrorToast
import app.chat.panel.ChatMessageHelper
import app.contract.dialog.AbstractDialogCallback
import app.contract.dialog.DefaultDialogCallback
import app.contract.dialog.SimpleDialog
import app.fragment.BaseFragment
import app.image.GlobalConfig
import app.lifecycle.bind.LifecycleBinder
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.core.common.net.callback.ResultCallback2
import app.net.ApiException
import app.room.data.GiftCategory
import app.room.data.RoomMuteState
import app.room.data.RoomRelationInfo
import app.route.RouteNavigator
import app.stats.EventTracker
import app.svga.dialog.args.ArgsBundles
import app.toast.ToastUtils
import app.ui.binding.UserHomeBinding
import app.util.ActivityUtils

import cn.seltarel.venus.R
import cn.seltarel.venus.bean.GameTemplateCommonBean
import cn.seltarel.venus.bean.MediaBean
import cn.seltarel.venus.bean.UserProfileBean
import cn.seltarel.venus.dialog.BottomDialog
import cn.seltarel.venus.dialog.ReportDialog
import cn.seltarel.venus.my.adapter.UserProfileGameItemAdapter

import com.netease.nimlib.sdk.RequestCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SuppressLint("InflateParams")
class UserProfileFragment : BaseFragment() {

    /**
     * Assigned in onAttach by a cast, so attaching this fragment to a host that is not an
     * AppCompatActivity throws ClassCastException there.
     */
    var hostActivity: AppCompatActivity? = null

    /**
     * Read from the "uid" argument in onCreate, and it stays 0 when there are no arguments; the
     * request, the route bundles, the report dialog and the blacklist calls all use this value.
     */
    private var targetUid: Long = 0

    /**
     * Inflated with the fragment's own layoutInflater on first access through getViewBinding;
     * every later call returns this same binding instance.
     */
    private val viewBindingLazy by lazy {
        UserHomeBinding.inflate(layoutInflater)
    }
    /**
     * Starts true, is set in onCreate from the argument uid, and is set again in bindProfile from
     * the uid the server returns.
     */
    private var isSelf = true
    private var userProfile: UserProfileBean? = null

    /**
     * Built on the first showMoreDialog call; the blacklist check inside createBottomDialog runs
     * only then, so the dialog keeps the item it chose at that moment.
     */
    private val moreDialogLazy by lazy {
        createBottomDialog()
    }


    /**
     * Returns no layout resource because onCreateView supplies the view from the binding.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Unregisters here to pair with the register call in onViewCreated, so the bus handlers that
     * touch views only run while the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The type is "GAME" or "QCHAT", as passed from bindProfile through bindGameList, and it
     * travels with the uid of the profile being shown.
     */
    private fun openGameOrStarList(type: String) {
        val bundle = Bundle()
        bundle.putString("type", type)
        bundle.putLong("uid", targetUid)
        RouteNavigator.navigate("/me/GAME_OR_STAR_LIST", bundle)
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEndRefreshUserInfo(event: GiftCategory) {
        // Acts only on the viewer's own profile and only once a profile has loaded; it swaps in
        // AccountManager.userInfo as base and rebinds the whole page.
        if (isSelf) {
            userProfile?.run {
                base = AccountManager.userInfo
                bindProfile(this)
            }
        }
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(follow: RoomRelationInfo) {
        // Matches on the shown user's uid; when relation is null the flag is not stored but the
        // button still switches to the followed state.
        if (userProfile?.base?.uid == follow.userId) {
            userProfile?.relation?.attention = true
            setFollowState(true)
        }
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnFollowEvent(unFollow: RoomMuteState) {
        // Needs both isMuted and a matching targetId before it marks the shown user as not
        // followed.
        if (unFollow.isMuted && userProfile?.base?.uid == unFollow.targetId) {
            userProfile?.relation?.attention = false
            setFollowState(false)
        }
    }

    /**
     * Changes the text and the selected state together, so the selected styling always agrees with
     * the label.
     */
    private fun setFollowState(isFollow: Boolean) {
        val followTv = getViewBinding().mineBaseInfoCl.followTv
        followTv.text = getString(if (isFollow) R.string.user_follow else R.string.user_unfollow)
        followTv.isSelected = isFollow
    }

    /**
     * Sends need_user_info=1, the viewer's uid and the target uid; the request and its callback
     * are handed to LifecycleBinder together with this fragment.
     */
    private fun loadUserProfile() {
        val params = RequestParams()
        params.putMap("need_user_info", 1)
        params.putMap("uid", AccountManager.getUid())
        params.putMap("target_uid", targetUid)
        val map = params.build(mContext)
        LifecycleBinder.bindTo(
          this,
          ApiClient.getInstance().request<UserProfileBean?>(ApiUrls.USER_PROFILE, map, TypedRequest(UserProfileBean::class.java)),
          object : ResultCallback2<UserProfileBean?>() {
            override fun onSuccess(me: UserProfileBean?) {
                super.onSuccess(me)
                // A null body is stored as-is, and bindTitle then does nothing, so the page stays
                // unfilled.
                userProfile = me
                bindTitle()
            }

            override fun onError(e: ApiException?) {
                super.onError(e)
                showErrorToast(e)
                // Any load error closes the host activity after the toast, so the page is never
                // left without profile data.
                activity?.finish()
            }
        })
    }

    /**
     * Sets the title text that the scroll listener in onViewCreated shows or hides.
     */
    private fun bindTitle() {
        userProfile?.run {
            val titleTv = getViewBinding().tvTitle
            titleTv.text = this.base?.nick_name
            bindProfile(this)
        }
    }

    private fun createBottomDialog(): BottomDialog {
        val dialog = BottomDialog(mContext)

        dialog.addItem(getString(R.string.user_report), null) {
            reportUser()
        }

        // Membership is looked up by the uid as a string; an existing entry gets a removal item,
        // and otherwise the item opens a confirmation before adding the user.
        if (ChatMessageHelper.isInBlackList(targetUid.toString())) {
            dialog.addItem("") {
                ChatMessageHelper.removeFromBlackList(targetUid.toString(), object :
                  RequestCallback<Void?> {
                    override fun onSuccess(param: Void?) {
                        ToastUtils.showToast("")
                    }

                    override fun onFailed(code: Int) {
                    }

                    override fun onException(exception: Throwable) {
                    }
                })
            }
        } else {
            dialog.addItem("") {
                // mContext!! throws if the context is null when the item is tapped.
                SimpleDialog(mContext!!).apply {
                    setTitleText("\u662f\u5426\u5c06\u5bf9\u65b9\u62c9\u9ed1\uff1f")
                    setMessageText("\u62c9\u9ed1\u540e\uff0c\u8be5\u7528\u6237\u5c06\u4e0d\u4f1a\u51fa\u73b0\u4f60\u7684\u804a\u5929\u5217\u8868\uff0c\u4e14\u804a\u5929\u8bb0\u5f55\u5c06\u88ab\u6e05\u7a7a")
                    setConfirmText(getString(R.string.confirm))
                    setCancelText(getString(R.string.cancel))
                    setCallback(object : AbstractDialogCallback() {
                        override fun onAction() {
                            // Adds the user to the blacklist, clears the chat history, deletes the
                            // recent session, then closes the page, in that order.
                            ChatMessageHelper.addToBlackList(targetUid.toString())
                            ChatMessageHelper.clearHistory(targetUid.toString())
                            ChatMessageHelper.deleteRecentSession(targetUid.toString())
                            activity?.finish()
                        }
                    })
                    show()
                }
            }
        }

        dialog.setCancelItem(getString(R.string.cancel), true) {
            dialog.dismiss()
        }

        return dialog
    }

    private fun showMoreDialog() {
        getMoreDialog().show()
    }

    private fun reportUser() {
        // The report is keyed with the current time in milliseconds and the target uid as a
        // string.
        ReportDialog.show(
          System.currentTimeMillis(), childFragmentManager, "$targetUid",
          "User", null
        )
        EventTracker.trackClickDefault(context, -103, 24)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong gives 0 for a missing key and the elvis covers null arguments, so with no
        // arguments targetUid is 0.
        targetUid = arguments?.getLong("uid") ?: 0

        // Chosen here so that onViewCreated can pick the edit or the more button before the
        // profile arrives.
        isSelf = targetUid == AccountManager.getUid()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        hostActivity = activity as AppCompatActivity
    }

    /**
     * Does nothing until the profile and its base are loaded, though the click is still tracked. A
     * followed user gets a confirmation before the unfollow; anyone else is followed at once.
     */
    private fun onFollowClick(view: View) {
        userProfile?.let { userProfile ->
            userProfile.base?.let { baseInfo ->
                if (userProfile.relation?.attention == true) {
                    showConfirmDialog(getViewBinding().mineBaseInfoCl.followTv.context,
                      object : DefaultDialogCallback() {
                          override fun onAction() {
                              followUser(baseInfo.uid, false, view)
                          }
                      })
                } else {
                    followUser(baseInfo.uid, true, view)
                }
            }
        }
        EventTracker.trackClickDefault(context, -101, 24)
    }

    /**
     * Returns the root of the lazily built binding, so the first call here also inflates the
     * layout.
     */
    override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View {
        val f = getViewBinding()
        return f.root
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the profile request starts, so follow events that come during the load
        // are already received.
        EventBus.getDefault().register(this)

        val f = getViewBinding()
        // Sizes the spacer view to the status bar height reported for this context.
        f.viewStatusBar.layoutParams.height =
          ActivityUtils.getStatusBarHeight(context)

        f.btnBack.setButtonType(3)
        f.btnBack.setOnClickListener {
            activity?.finish()
        }


        // The own profile shows an edit entry. The more button is made INVISIBLE rather than GONE,
        // so it still takes up its space in the title bar.
        if (isSelf) {
            f.btnMore.visibility = View.INVISIBLE
            f.tvRightTitle.run {
                visibility = View.VISIBLE
                text = getString(R.string.my_edit_info)
                setOnClickListener  {
                    EventTracker.trackClickDefault(mContext, -161, 6)
                    RouteNavigator.navigate("/me/info/edit", null)
                }
            }
        } else {
            f.btnMore.run {
                visibility = View.VISIBLE
                setButtonType(6)
            }
            f.tvRightTitle.visibility = View.GONE

            f.btnMore.setOnClickListener {
                showMoreDialog()
            }
        }

        // Any downward scroll shows the title on a gray bar, and only reaching exactly 0 restores
        // the hidden title and red bar. For example, 100→120 turns the bar gray, 120→50 leaves it
        // gray, and 50→0 turns it red.
        f.scrollView.setOnScrollChangeListener(object :NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
            ) {
                if(scrollY > oldScrollY) {
                    f.tvTitle.visibility = View.VISIBLE
                    f.titleBar.setBackgroundColor(getFragmentColor(this@UserProfileFragment, R.color.mediumGray))
                }
                if(scrollY == 0) {
                    f.tvTitle.visibility = View.INVISIBLE
                    f.titleBar.setBackgroundColor(getFragmentColor(this@UserProfileFragment, R.color.theme_red))
                }


                val view = v.getChildAt(0)
                val measuredHeight: Int = view.measuredHeight

                val height: Int = v.measuredHeight
            }

        })
        // Opens chat only once base has loaded; the last argument is true when the account has no
        // phone number, and the click is tracked either way.
        getViewBinding().mineBaseInfoCl.chatTv.setOnClickListener {
            userProfile?.base?.let { base ->
                RouteNavigator.navigate(
                  "/chat/single",
                  ArgsBundles.createChatArgs(
                    base.nick_name, base.avatar, base.im_account.accid, base.uid,
                    TextUtils.isEmpty(AccountManager.getPhone())
                  )
                )
            }
            EventTracker.trackClickDefault(context, -102, 24)
        }

        // Passes the fragment's root view to onFollowClick, which hands it on to followUser.
        getViewBinding().mineBaseInfoCl.followTv.setOnClickListener {
            onFollowClick(view)
        }
        // Runs after all listeners are set, so its callbacks find a fully wired view.
        loadUserProfile()
    }

    private fun getViewBinding(): UserHomeBinding = viewBindingLazy

    private fun getMoreDialog(): BottomDialog = moreDialogLazy

    /**
     * Sets isSelf again from the returned uid, which can differ from the one onCreate derived from
     * the arguments, and then hides the follow and chat buttons on the viewer's own profile.
     */
    @SuppressLint("")
    fun bindProfile(info: UserProfileBean) {
        isSelf = info.base?.uid == AccountManager.getUid()

        info.base?.let {
            val sex = it.sex
            AccountManager.getSex()
        }
        getViewBinding().mineBaseInfoCl.followTv.run {
            visibility = if (isSelf) View.GONE else View.VISIBLE
        }
        getViewBinding().mineBaseInfoCl.chatTv.run {
            visibility = if (isSelf) View.GONE else View.VISIBLE
        }
        //Title
        getViewBinding().layoutStar.gameTitleTv.text = if (isSelf) {
            "\u6211\u52a0\u5165\u7684\u661f\u7403" // "我加入的星球"
        } else {
            ""
        }
        // Both section headings get fixed strings on the viewer's own profile and stay empty for
        // other users.
        getViewBinding().layoutGame.gameTitleTv.text = if (isSelf) {
            "\u6211\u73a9\u8fc7\u7684\u6e38\u620f" // "我玩过的游戏"
        } else {
            ""
        }

        // Follow state
        info.relation?.let { relation ->
            setFollowState(relation.attention)
        }
        // The two counts show the server's attentions and fans values as plain integers.
        info.relation_stat?.let {
            getViewBinding().mineBaseInfoCl.tvFriendCount.text = it.attentions.toString()
            getViewBinding().mineBaseInfoCl.tvFansCount.text = it.fans.toString()
        }

        info.base?.let { userInfo ->

            val medias = userInfo.medias
            if (medias.isNullOrEmpty()) {
                listOf(MediaBean().also {
                    it.frame_url = userInfo.avatar
                })
            } else {
                medias
            }

            // The profile view event is recorded only when the page shows another user.
            if (!isSelf) {
                EventTracker.trackViewDefault(
                  mContext,
                  -201,
                  10
                )
            }
            getViewBinding().mineBaseInfoCl.tvUserName.text = userInfo.nick_name
            GlobalConfig.getInstance().loadUrlDefault(
              context,
              getViewBinding().mineBaseInfoCl.ivHeader,
              userInfo.avatar
            )
            // The identifier line is formatted from a string resource. The next statement uses the
            // male icon only when sex is 1; any other value gets the female icon.
            getViewBinding().mineBaseInfoCl.tvMaybeId.text =
              getString(R.string.profile_identifier, userInfo.social_id)

            // gender
            getViewBinding().mineBaseInfoCl.userSexIv.setImageResource(if (userInfo.sex == 1) R.drawable.icon_gender_male_round else R.drawable.icon_gender_female_round)

            // A null or empty signature is replaced by a fixed placeholder text.
            getViewBinding().mineBaseInfoCl.tvContent.text = if(TextUtils.isEmpty(userInfo.signature)) {
                "\u6682\u65e0\u4e2a\u4eba\u7b80\u4ecb" // "暂无个人简介"
            }else {
                userInfo.signature
            }
        }
        // Game list
        val gameList = info.game_template_common_vo_list
        // The game section's views come from layoutGame; the star section uses the same ids under
        // layoutStar, so both sections can share bindGameList.
        val gameListRecyclerView = getViewBinding().layoutGame.gameRv
        val gameListOpenListIv = getViewBinding().layoutGame.gameMoreIv
        val gameListNullIv = getViewBinding().layoutGame.gameNullIv
        val gameListNullTv = getViewBinding().layoutGame.gameNullTv
        bindGameList(
          gameList,
          gameListRecyclerView,
          gameListOpenListIv,
          gameListNullIv,
          gameListNullTv, "GAME"
        )

        // Qchat list
        val qchatList = info.qchat_common_vo_list
        // Binds the star section with type "QCHAT", which later picks its empty-state icon and
        // text and the list its more button opens.
        val qChatListRecyclerView = getViewBinding().layoutStar.gameRv
        val qChatOpenListIv = getViewBinding().layoutStar.gameMoreIv
        val qChatNullIv = getViewBinding().layoutStar.gameNullIv
        val qChatNullTv = getViewBinding().layoutStar.gameNullTv
        bindGameList(
          qchatList,
          qChatListRecyclerView,
          qChatOpenListIv,
          qChatNullIv,
          qChatNullTv, "QCHAT"
        )
    }

    private fun bindGameList(
      list: List<GameTemplateCommonBean>?,
      recyclerView: RecyclerView,
      moreIv: ImageView,
      nullIv: ImageView,
      nullTv: TextView, type: String
    ) {
        // Treats null and empty lists the same way, as empty.
        val empty: Boolean = list.isNullOrEmpty()
        if (!empty) {
            recyclerView.visibility = View.VISIBLE
            moreIv.visibility = View.VISIBLE

            nullIv.visibility = View.GONE
            nullTv.visibility = View.GONE

            // Each call builds a new adapter and sets a four-column grid, with 18 and false passed
            // to createItemDecoration.
            val adapter = UserProfileGameItemAdapter(R.layout.item_game_image, list)
            recyclerView.layoutManager = GridLayoutManager(mContext, 4)
            recyclerView.addItemDecoration(
              createItemDecoration(
                mContext,
                18,
                false
              )
            )
            recyclerView.adapter = adapter

            // The more arrow opens the full list for this section's type and the shown uid.
            moreIv.setOnClickListener {
                openGameOrStarList(type)
            }
        } else {
            // With no items, the grid and the more arrow are hidden and the placeholder icon is
            // shown.
            recyclerView.visibility = View.GONE
            moreIv.visibility = View.GONE
            nullIv.visibility = View.VISIBLE

            // "GAME" gets the game icon and no_game text; any other type gets the star icon and
            // no_star_list text.
            nullIv.setImageResource(if (type == "GAME") R.drawable.ic_me_game_gradient_filled_24 else R.drawable.kona_ic_me_venus_24)

            nullTv.text =
              if (type == "GAME") requireContext().getString(R.string.no_game) else requireContext().getString(
                R.string.no_star_list
              )
        }
    }

    /**
     * Hands the follow or unfollow to observeRelationAction, passing this fragment twice, the
     * activity, the uid, the direction and the clicked view.
     */
    fun followUser(uid: Long, follow: Boolean, view: View) {
        observeRelationAction(
            this, requireActivity(), this, uid, follow,
            view
        )
    }

}
