/*
 * Shows a paged list of friends, recent private chats or stars with their channels, and sends a
 * share card to whichever row the user taps. The card is either the user's own star or a room.
 * Arguments read in onCreate pick the list through listType and the card kind through
 * comeFromType. loadData asks RecentContactPresenter for a page, and the presenter answers through
 * the FriendStarCallback overrides, which store total and pageTimestamp for the next request and
 * pass rows to setData. Sending a card marks its row selected, so a later tap only shows a toast.
 * Tapping a star fetches its channels from the NIM QChat service once, and later taps toggle
 * whether it is expanded.
 */
package app.qchat.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import app.account.AccountManager
import app.chat.callback.FriendStarCallback
import app.chat.helper.LogUtil
import app.chat.helper.showFragmentToastText
import app.chat.panel.ChatMessageHelper
import app.chat.panel.ResultCallback
import app.fragment.BaseMvpListFragment
import app.im.message.QChatMessageSender
import app.json.JsonUtil
import app.room.data.star.StarInfo
import app.star.presenter.RecentContactPresenter
import app.ui.StatusView
import app.widget.EmptyStateView

import cn.seltarel.base.adapter.DefaultViewHolder
import cn.seltarel.im.bean.ContactMessageWrapper
import cn.seltarel.im.bean.QChatMessageWrapper
import cn.seltarel.im.custom.command.GameLantaRenAttachment
import cn.seltarel.im.custom.command.QChatStarLantaRenAttachment
import cn.seltarel.venus.R
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.CustomBean
import cn.seltarel.venus.bean.ListBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.LantaRenCombineInfo
import cn.seltarel.venus.bean.func.FriendBean
import cn.seltarel.venus.qchat.adapter.ShareUserListAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.qchat.QChatChannelService
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsByPageParam
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsByPageResult

/**
 * The fragment is also the presenter's view, so the presenter's results arrive in the override
 * methods below.
 */
class ShareFragment :
    BaseMvpListFragment<RecentContactPresenter, FriendStarCallback, Any, DefaultViewHolder>(),
    FriendStarCallback {

    /**
     * Receives the result of sending a card to one channel row, identified by the adapter and
     * position it was created with.
     */
    class ShareMessageCallback(
        val bean: ListBean,
        val adapter: BaseQuickAdapter<*, *>,
        val position: Int
    ) : ResultCallback<QChatMessageWrapper> {

        override fun onSuccess(message: QChatMessageWrapper) {
            // Setting isSelect here is what makes onItemChildClick refuse a second send to the
            // same channel, and it happens only after the send succeeds.
            bean.isSelect = true
            adapter.notifyItemChanged(position, "NOTIFY_TEXTVIEW_COLOR")
            LogUtil.log(StarInfo(message.qChatServerId, message.qChatChannelId, message.message))
        }

        override fun onFailed(code: Int) {

        }
    }

    /**
     * 0 sends the star card and any other value sends the room card; it is read from
     * COME_FROM_TYPE, defaulting to 0.
     */
    var comeFromType: Int = 0
    /**
     * These hold the timestamp and total from the last page response and are sent back with every
     * page after the first; page 1 always sends timestamp 0.
     */
    var pageTimestamp: Long = 0
    var total: Int = 0

    /**
     * The user's own star, taken from AccountManager in onViewCreated; it is the source of the
     * star card and the star left out of the star list when comeFromType is 0.
     */
    var starInfo: QChatStarInfoBean? = null
    /**
     * PRIVATE_CHAT and STAR_CHANNEL pick those lists, and any other value, including empty, picks
     * the friend list.
     */
    var listType: String? = ""

    var cache: HashMap<Any, Any>? = null

    /**
     * Read from the "object" argument only when comeFromType is 1; for any other non-zero value it
     * stays null, so the room card builder returns null.
     */
    var roomInfo: LantaRenCombineInfo? = null

    override fun getPresenterClass(): Class<RecentContactPresenter> {
        return RecentContactPresenter::class.java
    }

    override fun getViewClass(): Class<FriendStarCallback> {
        return FriendStarCallback::class.java
    }

    /**
     * Builds the room card from roomInfo, using lantaRenId as the room id, a fixed announcement
     * and -1 as the second argument. It returns null when roomInfo or its room_detail is missing,
     * and callers pass that null on as the attachment.
     */
    fun buildLantaRenAttachment() : GameLantaRenAttachment? {
        if (roomInfo != null && roomInfo!!.room_detail != null) {
            var name = this.roomInfo!!.room_detail!!.name
            val roomId = this.roomInfo!!.lantaRenId
            val announcement = "欢迎来到我的房间"
            val cover = this.roomInfo!!.room_detail!!.cover
            val typeId = roomInfo!!.room_detail!!.model_name
            return GameLantaRenAttachment(name, -1, roomId, announcement, cover, typeId)
        } else
            return null
    }

    /**
     * Builds the star card from starInfo, putting a fixed default notice in place of an empty
     * introduction; it returns null when there is no star info.
     */
    fun buildStarAttachment() : QChatStarLantaRenAttachment? {
        if (starInfo != null) {
            val name = starInfo!!.name
            val starId = starInfo!!.server_id
            var notice = if(TextUtils.isEmpty(starInfo!!.introduction)) "欢迎来到我的星球" else starInfo!!.introduction
            return QChatStarLantaRenAttachment(
                name,
                starId,
                notice,
                starInfo!!.icon
            );
        } else
            return null
    }

    /**
     * Runs from onCreate, so listType is set before onViewCreated starts the first load; without
     * arguments the friend list and star card are used.
     */
    fun readArguments() {
        if (getArguments() != null) {
            var dataArguments = requireArguments()
            listType = dataArguments.getString("SHARE_LIST_TYPE") ?: ""
            comeFromType = dataArguments.getInt("COME_FROM_TYPE", 0)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadFirstPage()
        starInfo = AccountManager.getStarInfo()
        if (comeFromType == 1) {
            val arguments1 = arguments
            roomInfo = arguments1?.getParcelable<LantaRenCombineInfo>("object")
        }
    }

    /**
     * Sends the card as a custom QChat message to the row's server and channel, with a label
     * chosen by comeFromType in the same way as the card.
     */
    fun sendShareItem(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val bean = adapter.getItem(position) as ListBean
        QChatMessageSender.sendCustomMessage(bean.serverId, bean.channelId,
        if (comeFromType == 0) "[星球消息]" else "[游戏消息]",
            if (comeFromType == 0) buildStarAttachment() else buildLantaRenAttachment(),false, false , AccountManager.buildImExtension(), ShareMessageCallback(bean, adapter, position))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun notifyGroupState(errorMessage: String, isError: Boolean) {
        // A failed load, (code, true), shows the code, or net_error if it is empty, and is marked
        // as failed; ("", false) only ends a load that arrived.
        if (isError) {
            showFragmentToastText(
                this,
                if (TextUtils.isEmpty(errorMessage)) getString(R.string.net_error) else errorMessage
            )
            onLoadError()
        }
    }

    /**
     * The action depends on the clicked view id first and then on the item's type.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter != null) {
            val item = adapter.getItem(position)
            val id = view?.id
            // Tapping the avatar, the row or its expand icon expands a star.
            if ((id != null && id == R.id.user_avatar) || id != null && (id == R.id.user_item_layout || id == R.id.star_expand_icon)) {
                // The first tap on a star fetches its channels and shows it expanded on success;
                // after that, isSelect works as the expanded flag and each tap flips it and
                // refreshes the row's children.
                if (item is QChatStarInfoBean) {
                    if (item.channelList == null) {
                        loadingView?.show()
                        loadChannelsForStar(item.server_id, adapter, position)
                    } else {
                        item.isSelect = !item.isSelect
                        adapter.notifyItemChanged(position, "NOTIFY_CHILDREN")
                    }
                }
            } else if (id != null && id == R.id.choice_user_status) {
                // Friends and recent chats get a direct IM command message through inviteItem,
                // which marks them selected before sending.
                if (item is FriendBean) {
                    if (item.isSelect) {
                        showFragmentToastText(this, "已经邀请过啦")
                        return
                    }
                    inviteItem(adapter, position)
                } else if (item is ContactMessageWrapper) {
                    if (item.isSelect) {
                        showFragmentToastText(this, "已经邀请过啦")
                        return
                    }
                    inviteItem(adapter, position)
                } else if (item is ListBean){
                    if (item.isSelect) {
                        showFragmentToastText(this, "已经邀请过啦")
                        return
                    }
                    sendShareItem(adapter, position)
                }
            }
        }
    }

    /**
     * The list starts empty and setData fills it page by page.
     */
    override fun createAdapter(): BaseQuickAdapter<Any, DefaultViewHolder> {
        val data = arrayListOf<Any>()
        val adapter = ShareUserListAdapter(data)
        return adapter
    }

    /**
     * Chooses the empty-state icon and text from listType, falling back to the friend-list look.
     */
    override fun createEmptyHelper(): StatusView {
        val icon: Int
        var text: String
        when {
            listType == "PRIVATE_CHAT" -> {
                icon = R.drawable.icon_no_chat
                text = "暂无聊天"
            }
            listType == "STAR_CHANNEL" -> {
                icon = R.drawable.icon_star_share
                text = "暂无星球"
            }
            else -> {
                icon = R.drawable.icon_no_friend
                text = "暂无好友"
            }
        }
        return EmptyStateView(requireContext(), text, icon)
    }

    /**
     * Handled the same way as notifyGroupState: an error shows its message, or net_error when the
     * message is empty, and fails the load; a call without an error does nothing.
     */
    override fun notifyLoadState(errorMessage: String, isError: Boolean) {
        if (isError) {
            showFragmentToastText(
                this,
                if (TextUtils.isEmpty(errorMessage)) getString(R.string.net_error) else errorMessage
            )
            onLoadError()
        }
    }

    override fun notifyResult(friend: Any, isFirstPage: Boolean) {
        // RecentContactPresenter passes a Result of the contact list.
        @Suppress("UNCHECKED_CAST")
        val result = friend as Result<List<Any>?>
        // A successful result with a null or empty list still reaches setData, but with false in
        // the slot the page callbacks fill from has_next, so paging stops.
        if (result.isSuccess) {
            result.onSuccess { listData ->
                setData(listData, isFirstPage, listData != null && listData.isNotEmpty())
            }
        } else {
            onLoadError()
        }
    }

    override fun loadData(isRefresh: Boolean, pageNum: Int, byMinId: Boolean) {
        // Private chats page from the last loaded contact, the other lists by timestamp
        if (listType == "PRIVATE_CHAT") {
            var lastData: ContactMessageWrapper? = null
            if (pageNum != 1) {
                // Page 1 passes null to start from the newest contacts; later pages pass the last
                // loaded row, or null if that row is not a ContactMessageWrapper.
                lastData = getData()?.lastOrNull() as? ContactMessageWrapper
            }
            presenter.getRecentContactList(lastData, isRefresh)
        } else if(listType == "STAR_CHANNEL") {
            // For example, page 1 sends timestamp 0, and page 2 sends the timestamp and total
            // saved from page 1's response.
            presenter.getStarList(pageNum, if (pageNum == 1) 0 else pageTimestamp, total, isRefresh)
        } else {
            presenter.getShareUserList(AccountManager.getUid(), pageNum, if (pageNum == 1) 0 else pageTimestamp, total, isRefresh)
        }
    }

    override fun onStarPage(pageBean: BasePageBean<QChatStarInfoBean>, isFirstPage: Boolean) {
        if (pageBean != null) {
            // These are saved for the next loadData call.
            total = pageBean.total
            pageTimestamp = pageBean.timestamp
            var tempList = ArrayList<Any>()
            val list = pageBean.content
            if (list != null && list.size > 0) {
                //排除掉自己的星球
                if (comeFromType == 0) {
                    // Keeps the index of the last matching row, so at most one entry is removed
                    // from pageBean.content in place before the rows are copied.
                    var delBeanIndex = -1
                    list.forEachIndexed { index, item ->
                        if (item.server_id == starInfo?.server_id) {
                            delBeanIndex = index
                        }
                    }

                    if (delBeanIndex > -1) {
                        list.removeAt(delBeanIndex)
                    }
                }
                tempList.addAll(list)
            }
            // has_next decides whether another page can be requested.
            setData(tempList, isFirstPage, pageBean.has_next)
        } else {
            onLoadError()
        }
    }

    /**
     * Marks a friend or recent-contact row selected, then sends a command message to its account
     * and refreshes the row. If the account id or nickname is missing, the row stays marked but
     * nothing is sent or refreshed.
     */
    fun inviteItem(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val item = adapter.getItem(position)
        var accid: String? = null
        var nick: String? = null
        if (item is FriendBean) {
            item.isSelect = true
            accid = item.nimId
            nick = item.nickName
        } else if (item is ContactMessageWrapper) {
            item.isSelect = true
            accid = item.contactId
            nick = item.nickName
        }
        if (!accid.isNullOrEmpty() && !nick.isNullOrEmpty()) {
            // Uses the same label and card choice as sendShareItem.
            val imMessage = ChatMessageHelper.createCommandMessage(accid, if (comeFromType == 0) "[星球消息]" else "[游戏消息]", if (comeFromType == 0) buildStarAttachment() else buildLantaRenAttachment(), 1)
            ChatMessageHelper.sendMessage(imMessage, nick, false, false)
            adapter.notifyItemChanged(position, "NOTIFY_CHILDREN")
        }
    }

    /**
     * Asks for one page of at most 100 channels, with the current time as the time tag; no further
     * page is requested.
     */
    fun loadChannelsForStar(serverId: Long, adapter: BaseQuickAdapter<*, *>, position: Int) {
        NIMClient.getService(QChatChannelService::class.java)
            .getChannelsByPage(
                QChatGetChannelsByPageParam(
                    serverId,
                    System.currentTimeMillis(),
                    100
                )
            )
            .setCallback(object : RequestCallback<QChatGetChannelsByPageResult> {
                override fun onSuccess(result: QChatGetChannelsByPageResult) {
                    // Every outcome calls pause(), which pairs with loadingView?.show() before the
                    // request.
                    pause()
                    val channels = result.channels
                    val arrayList = arrayListOf<ListBean>()
                    var category = ""
                    for (item in channels) {
                        // Each channel becomes an unselected ListBean with an empty category and
                        // the icon from its custom JSON, or an empty icon when the custom field is
                        // empty or has no icon.
                        var customBean: CustomBean? = null
                        if (!TextUtils.isEmpty(item.custom))
                            customBean = JsonUtil.fromJson(item.custom, CustomBean::class.java)

                        arrayList.add(
                            ListBean(
                                item.serverId,
                                item.categoryId,
                                item.channelId,
                                category,
                                item.name,
                                0,
                                customBean?.icon ?: "",
                                false
                            )
                        )
                    }

                    // The row is looked up again by position when the reply arrives and cast to a
                    // star. It is then given its channels, marked expanded and rebound without a
                    // payload.
                    val starBean = adapter.getItem(position) as QChatStarInfoBean
                    starBean.channelList = arrayList
                    starBean.isSelect = true
                    adapter.notifyItemChanged(position)
                }

                override fun onFailed(code: Int) {
                    showFragmentToastText(
                        this@ShareFragment,
                        ""
                    )
                    pause()
                }

                override fun onException(exception: Throwable) {
                    showFragmentToastText(
                        this@ShareFragment,
                        ""
                    )
                    pause()
                }
            })
    }

    /**
     * Does the same paging bookkeeping as onStarPage for the friend list, without filtering out
     * any rows.
     */
    override fun onFriendPage(pageBean: BasePageBean<FriendBean>, isFirstPage: Boolean) {
        if (pageBean != null) {
            total = pageBean.total
            pageTimestamp = pageBean.timestamp
            var tempList = ArrayList<Any>()
            val list = pageBean.content
            if (list != null && list.size > 0) {
                tempList.addAll(list)
            }
            setData(tempList, isFirstPage, pageBean.has_next)
        } else {
            onLoadError()
        }
    }

    fun clearCache() {
        if (cache != null) {
            cache?.clear()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
