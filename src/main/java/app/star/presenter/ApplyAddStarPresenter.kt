/*
 * Sends a request to join a star through a QChatStarRepository that this presenter creates and
 * owns, and passes the outcome to StarStatusCallback. A failure passes the code with true, a
 * success asks the view to refresh, and completion passes an empty code with false.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.StarStatusCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.QChatApplyAddStarBody

/**
 * 申请加入密圈相关业务过程
 */
class ApplyAddStarPresenter(private val mView: StarStatusCallback) : Clearable {

    /**
     * Each presenter creates its own repository, so clear() disposes only this instance and no
     * other presenter's.
     */
    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    fun postApplyAddStar(mQChatApplyAddStarBody: QChatApplyAddStarBody) {
        mModel.applyAddStar(mQChatApplyAddStarBody, object : ResponseCallback<Any>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyResult(code, true)
            }

            override fun onSuccess(data: Any) {
                mView.onRefresh()
            }

            override fun onComplete() {
                mView.notifyResult("", false)
            }
        })
    }
}
