/*
 * Feeds FriendStarCallback from two sources. Recent contacts come directly from the NIM
 * MsgService, while the friend page and the star page come from an owned QChatStarRepository. Each
 * list call passes its refresh flag back to the view unchanged. The three loads report their state
 * through different view methods: recent contacts through notifyResult with a Result, friends
 * through notifyGroupState, and stars through notifyLoadState.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.FriendStarCallback
import app.qchat.star.QChatStarRepository
import app.lantaren.exception.LantaRenStateException
import app.im.message.contact.ContactExtraManager
import cn.seltarel.im.bean.ContactMessageWrapper
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.func.FriendBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * STAR业务过程
 */
class RecentContactPresenter(private val mView: FriendStarCallback) :
    Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    /**
     * Queries recent contacts in the QUERY_OLD direction, at most 100 per call. The anchor is the
     * RecentContact held in targetWrapper. If targetWrapper is null, or its packageObj is not a
     * RecentContact, the safe cast gives null and null is passed as the anchor. Passing the last
     * wrapper of one result as targetWrapper continues the query from that contact.
     */
    fun getRecentContactList(targetWrapper: ContactMessageWrapper?, refresh: Boolean) {
        // 获取最近联系人列表
        NIMClient.getService(MsgService::class.java).queryRecentContacts(
                targetWrapper?.packageObj as? RecentContact, QueryDirectionEnum.QUERY_OLD, 100
        ).setCallback(object: RequestCallbackWrapper<List<RecentContact>>() {
            override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                // 200 is the NIM success code. Any other code is wrapped in
                // LantaRenStateException and delivered as a failure Result.
                if (code == 200) {
                    // A null result becomes a null list, delivered as Result.success(null).
                    // Otherwise each contact is wrapped with the user info looked up by its
                    // contactId and a null third argument. The exception argument is never
                    // forwarded.
                    val list = result?.map {
                        ContactMessageWrapper(
                           it, ContactExtraManager.getUserInfo(it.contactId), null
                        )
                    }
                    mView.notifyResult(Result.success(list), refresh)
                }  else {
                    mView.notifyResult(Result.failure<List<ContactMessageWrapper>?>(LantaRenStateException(code)), refresh)
                }
            }
        })
    }

    /**
     * page and lastId both go to loadFriendPage unchanged, and refresh is passed back to
     * onFriendPage.
     */
    fun getShareUserList(
            starId: Long,
            page: Int,
            lastId: Long,
            pageSize: Int,
            refresh: Boolean
    ) {
        // 获取分享而列表
        mModel.loadFriendPage(
                starId,
                page,
                lastId,
                pageSize,
                object : ResponseCallback<BasePageBean<FriendBean>>() {
                    // Uses notifyGroupState, so this load's state stays apart from getStarList's
                    // notifyLoadState.
                    override fun onFailure(code: String, error: String?) {
                        mView.notifyGroupState(code, true)
                    }

                    override fun onSuccess(data: BasePageBean<FriendBean>) {
                        mView.onFriendPage(data, refresh)
                    }

                    override fun onComplete() {
                        mView.notifyGroupState("", false)
                    }
                })
    }

    fun getStarList(
            type: Int,
            lastId: Long,
            pageSize: Int,
            refresh: Boolean
    ) {
        // 获取密圈列表
        mModel.loadStarPage(
                type, lastId, pageSize, object : ResponseCallback<BasePageBean<QChatStarInfoBean>>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyLoadState(code, true)
            }

            override fun onSuccess(data: BasePageBean<QChatStarInfoBean>) {
                mView.onStarPage(data, refresh)
            }

            override fun onComplete() {
                mView.notifyLoadState("", false)
            }
        })
    }
}
