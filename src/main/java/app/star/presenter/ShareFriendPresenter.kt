/*
 * Loads pages of a star's friends and submits a ShareFriendBody, both through an owned repository
 * that reports to FriendListCallback. Paging reports its state through notifyLoadState and passes
 * refresh back to onFriendPage. Sharing reports through notifyResult and hands the raw response to
 * onFriend.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.FriendListCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.ShareFriendBody
import cn.seltarel.venus.bean.func.FriendBean

/**
 * STAR业务过程
 */
class ShareFriendPresenter(private val mView: FriendListCallback) :
    Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    /**
     * Makes the same repository call as RecentContactPresenter.getShareUserList, but here the
     * state goes to notifyLoadState instead of notifyGroupState.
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
                    override fun onFailure(code: String, error: String?) {
                        mView.notifyLoadState(code, true)
                    }

                    override fun onSuccess(data: BasePageBean<FriendBean>) {
                        mView.onFriendPage(data, refresh)
                    }

                    override fun onComplete() {
                        mView.notifyLoadState("", false)
                    }
                })
    }

    fun postShareFriendList(mShareFriendBody: ShareFriendBody) {
        mModel.shareFriend(mShareFriendBody, object : ResponseCallback<Any>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyResult(code, true)
            }

            // The response is typed as Any and is forwarded without being inspected.
            override fun onSuccess(data: Any) {
                mView.onFriend(data)
            }

            override fun onComplete() {
                mView.notifyResult("", false)
            }
        })
    }

}
