/*
 * Sends a star member kick through QChatStarRepository and reports back to a RoleCallback. On
 * success it hands the kicked accid to onRoleChanged, and on failure it reports the error message
 * with true. onComplete clears the state with an empty message and false. clear() disposes the
 * repository's pending work.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.qchat.star.QChatStarRepository
import app.chat.callback.RoleCallback
import cn.seltarel.venus.bean.QChatStarUserKickBody

class QChatStarKickPresenter(
    private val mView: RoleCallback,
) : Clearable {
    private val mModel = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    fun postKickStar(mQChatStarUserKickBody: QChatStarUserKickBody, accid: String) {
        mModel.kickStarUser(mQChatStarUserKickBody,object : ResponseCallback<Any>() {
            override fun onSuccess(data: Any) {
                mView.onRoleChanged(accid)
            }

            override fun onFailure(code: String?, msg: String) {
                mView.notifyResult(msg, true)
            }

            override fun onComplete() {
                mView.notifyResult("", false)
            }
        })
    }

}
