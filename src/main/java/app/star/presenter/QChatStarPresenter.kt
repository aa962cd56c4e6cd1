/*
 * Connects star screens to QChatStarRepository for deleting, loading, leaving and updating a star,
 * and delivers every result to one StarMemberCallback. Each request pairs its success hook with
 * its own notify method (notifyLoadState, notifyLoadState2, notifyResult or notifyGroupState).
 * That method gets the error message with true on failure, then an empty message with false in
 * onFinish. The view can therefore track each request's busy state separately. clear() disposes
 * the repository's pending work.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.qchat.star.QChatStarRepository
import app.chat.callback.StarMemberCallback
import cn.seltarel.venus.bean.LeaveQChatStarBody
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.QChatStarUpdateBody

class QChatStarPresenter(
    private val mView: StarMemberCallback,
) : Clearable {
    private val mModel = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    /**
     * The server's reply is passed to onMemberUpdate untyped, as Any.
     */
    fun deleteQChatStar(id: Long) {
        mModel.deleteStar(id,object : ResponseCallback<Any>() {
            override fun onSuccess(data: Any) {
                mView.onMemberUpdate(data)
            }

            override fun onFailure(code: String?, msg: String) {
                mView.notifyLoadState(msg, true)
            }

            override fun onFinish() {
                mView.notifyLoadState("", false)
            }
        })
    }

    /**
     * Reports through notifyLoadState2 rather than notifyLoadState, so a detail load and a delete
     * running together drive separate states.
     */
    fun getQChatStarDetails(id: Long) {
        mModel.fetchStarInfo(id,object : ResponseCallback<QChatStarInfoBean>() {
            override fun onSuccess(bean: QChatStarInfoBean) {
                mView.onStarInfo(bean)
            }

            override fun onFailure(code: String?, msg: String) {
                mView.notifyLoadState2(msg, true)
            }

            override fun onFinish() {
                mView.notifyLoadState2("", false)
            }
        })
    }

    /**
     * The leave body is passed to the repository as given; whatever the server returns goes to
     * onMember as Any.
     */
    fun postLeaveQChatStar(mLeaveQChatStarBody: LeaveQChatStarBody) {
        mModel.leaveStar(mLeaveQChatStarBody,object : ResponseCallback<Any>() {
            override fun onSuccess(data: Any) {
                mView.onMember(data)
            }

            override fun onFailure(code: String?, msg: String) {
                mView.notifyResult(msg, true)
            }

            override fun onFinish() {
                mView.notifyResult("", false)
            }
        })
    }

    /**
     * type is not sent to the repository; it is only handed back to onStarInfo beside the returned
     * star info.
     */
    fun putUpdateStar(mQChatStarUpdateBody: QChatStarUpdateBody, type: String) {
        mModel.updateStar(mQChatStarUpdateBody,object : ResponseCallback<QChatStarInfoBean>() {
            override fun onSuccess(bean: QChatStarInfoBean) {
                mView.onStarInfo(bean, type)
            }

            override fun onFailure(code: String?, msg: String) {
                mView.notifyGroupState(msg, true)
            }

            override fun onFinish() {
                mView.notifyGroupState("", false)
            }
        })
    }
}
