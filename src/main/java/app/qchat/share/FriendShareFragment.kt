/*
 * Shows a paged list of friends the user can tick, and sends each ticked friend a command message
 * built from the current account's star info. Paging runs from loadData to the presenter, which
 * calls back onFriendPage. That callback stores total and timestamp for the next request and hands
 * the rows to setData. Tapping a row child flips its selection and posts the selected count on the
 * event bus, so the fragment registers with the bus in onCreate and unregisters in onDestroy.
 */
package app.qchat.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.account.AccountManager
import app.chat.callback.FriendListCallback
import app.chat.helper.EventBusHelper
import app.chat.helper.showFragmentToastText
import app.chat.panel.ChatMessageHelper
import app.fragment.BaseMvpListFragment
import app.room.data.star.StarLevel
import app.room.data.star.StarProfile
import app.star.presenter.ShareFriendPresenter
import app.ui.StatusView
import app.widget.EmptyStateView
import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.im.custom.command.QChatStarLantaRenAttachment
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.func.FriendBean
import cn.seltarel.venus.qchat.adapter.ShareFriendListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.thread.EventThread

class FriendShareFragment : BaseMvpListFragment<ShareFriendPresenter, FriendListCallback, FriendBean, DefaultViewHolder>(),
        FriendListCallback {
    /**
     * Paging cursor from the last page response; loadData sends it for every page after the first,
     * and 0 for page 1.
     */
    var timestamp: Long = 0
    /**
     * Total count from the last page response, passed back unchanged to the presenter on the next
     * request.
     */
    var total = 0
    override fun getPresenterClass(): Class<ShareFriendPresenter> {
        return ShareFriendPresenter::class.java
    }

    override fun getViewClass(): Class<FriendListCallback> {
        return FriendListCallback::class.java
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    fun onRefreshStarAvatarListEvent(event: StarProfile?) {}
    /**
     * Pairs with the register call in onCreate so the bus stops delivering to a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Built fresh on each read from the current star info; a null bean gives null name, server id
     * and icon, and an empty introduction is replaced by a fixed default text.
     */
    val createStarRoomAttachment: QChatStarLantaRenAttachment
        get() {
            val bean: QChatStarInfoBean? = AccountManager.getStarInfo()
            return QChatStarLantaRenAttachment(bean?.name, bean?.server_id, if (TextUtils.isEmpty(bean?.introduction)) "欢迎来到我的星球" else bean?.introduction, bean?.icon)
        }

    fun shareToSelectedFriends() {
        val adapter = adapter
        if (adapter != null) {
            resetLoading()
            //邀请人
            val data = adapter.data
            // With at least one row, messages go out for selected rows only and the activity then
            // finishes even if none was selected; an empty list only shows a toast.
            if (data.size > 0) {
                for (o in data) {
                    val memberInfo: FriendBean = o
                    if (memberInfo.isSelect) {
                        sendShareMessage(memberInfo.nimId, memberInfo.nickName)
                    }
                }
                hideLoadingView()
                showFragmentToastText(this, "")
                activity?.finish()
            } else {
                showFragmentToastText(this, "")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFirstPage()
    }

    fun sendShareMessage(friendId: String?, nickName: String?) {
        // Friends missing an id or a nickname are skipped without any message or toast.
        if (!friendId.isNullOrEmpty() && !nickName.isNullOrEmpty()) {
            // 1: silent message config
            val msg: IMMessage = ChatMessageHelper.createCommandMessage(friendId, "", createStarRoomAttachment, 1)
            ChatMessageHelper.sendMessage(msg, nickName, false, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (context != null) {
            val bundle = requireArguments()
            val id = bundle.getLong("star_id", 0)
        }
        // Registration is needed for the @Subscribe method to receive events.
        EventBusHelper.register(this)
    }

    /**
     * Only errors are handled here; a non-error notification does nothing.
     */
    override fun notifyLoadState(value: String, isError: Boolean) {
        // (code, true) when the load failed; ("", false) when it is done
        if (isError) {
            // A blank text falls back to the load_failed string; otherwise the presenter's text is
            // shown.
            showFragmentToastText(this, if (TextUtils.isEmpty(value)) getString(R.string.load_failed) else value!!)
            onLoadError()
        }
    }

    override fun notifyResult(value: String, success: Boolean) {
        if (success) {
            // On success the given text is shown, or load_failed if it is blank; a failure always
            // shows network_exception whatever the text.
            showFragmentToastText(this, if (TextUtils.isEmpty(value)) getString(R.string.load_failed) else value!!)
        } else {
            showFragmentToastText(this, getString(R.string.network_exception))
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter != null) {
            val o = adapter.getItem(position)
            if (o is FriendBean) {
                val memberInfo: FriendBean = o
                memberInfo.isSelect = !memberInfo.isSelect
                adapter.notifyItemChanged(position)
                // The count is recomputed over every row after each toggle; e.g. toggling the
                // second of three rows while the first is already selected posts 2.
                var selectCount = 0
                for (obj in adapter.data) {
                    if (obj is FriendBean) {
                        if (obj.isSelect) {
                            selectCount++
                        }
                    }
                }
                // publish how many friends are selected
                EventBusHelper.post(StarLevel(selectCount))
            }
        }
    }

    override fun createAdapter(): BaseQuickAdapter<FriendBean, DefaultViewHolder> {
        return ShareFriendListAdapter(ArrayList<FriendBean>())
    }

    override fun createEmptyHelper(): StatusView {
        return EmptyStateView(mContext, "", 2131230943)
    }

    override fun loadData(isLoadMore: Boolean, pageNumber: Int, pullToRefresh: Boolean) {
        // Page 1 always starts from timestamp 0, so a refresh ignores the saved cursor; page 3
        // reuses the timestamp returned with page 2.
        presenter.getShareUserList(AccountManager.getUid(), pageNumber, if (pageNumber == 1) 0L else timestamp, total, isLoadMore)
    }

    override fun onFriendPage(value: BasePageBean<FriendBean>, isLoadMore: Boolean) {
        if (value != null) {
            // Cursor fields are saved before setData so the next loadData call sends them.
            total = value.total
            timestamp = value.timestamp
            setData(value.content, isLoadMore, value.has_next)
        } else {
            onLoadError()
        }
    }

    /**
     * Any result here shows a toast and closes the host activity.
     */
    override fun onFriend(value: Any) {
        showFragmentToastText(this, "")
        activity?.finish()
    }
}
