/*
 * Connects the friend-finding screen to FriendModel: each public method starts one request and
 * routes its result back to the view. A successful follow or unfollow reports the same uid that
 * was sent, so the view can find the matching row, while failures only show the message as a
 * toast. The view is nullable, and every view call is skipped when it is null. clear disposes all
 * of the model's pending requests.
 */
package app.venues.friend.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.helper.showToast
import app.venues.friend.model.FriendModel
import app.venues.friend.view.FriendFindView
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.friend.VenuesFriendBean

class FriendFindPresenter(val mView: FriendFindView?) : Clearable {
    private val mFriendModel = FriendModel()

    override fun clear() {
        mFriendModel.dispose()
    }


    fun getUserFindFriendList(page: Int) {
        mFriendModel.loadFindFriendList(
            page,
            object : ResponseCallback<BasePageBean<VenuesFriendBean>>() {
                override fun onSuccess(bean: BasePageBean<VenuesFriendBean>?) {
                    super.onSuccess(bean)
                    // A null page is passed on unchanged for the view to handle.
                    mView?.showFriendList(bean)
                }

                override fun onFailure(code: String?, msg: String?) {
                    super.onFailure(code, msg)
                    msg.showToast()
                }
            })
    }

    fun postFlowVenuesFriends(uid: Long) {
        mFriendModel.followUser(uid, object : ResponseCallback<Any>() {
            override fun onSuccess(bean: Any?) {
                super.onSuccess(bean)
                mView?.onFlowSuccess(uid)
            }

            // The view is not called on failure, so the row's follow state stays as it was.
            override fun onFailure(code: String?, msg: String?) {
                super.onFailure(code, msg)
                msg.showToast()
            }
        })
    }

    fun deleteUnFlowVenuesFriends(uid: Long) {
        mFriendModel.unfollowUser(uid, object : ResponseCallback<Any>() {
            override fun onSuccess(bean: Any?) {
                super.onSuccess(bean)
                mView?.onUnFlowSuccess(uid)
            }

            override fun onFailure(code: String?, msg: String?) {
                super.onFailure(code, msg)
                msg.showToast()
            }
        })

    }
}
