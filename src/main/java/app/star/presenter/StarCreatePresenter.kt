/*
 * Creates a star from a QChatStarCreateBody through an owned repository. The new star's
 * QChatStarInfoBean goes to onStarInfo. notifyLoadState receives the failure code with true or, on
 * completion, an empty code with false.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.StarInfoCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.QChatStarCreateBody
import cn.seltarel.venus.bean.QChatStarInfoBean

/**
 * STAR相关业务过程
 */
class StarCreatePresenter(private val mView: StarInfoCallback) : Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    fun postCreateStar(mQChatStarCreateBody: QChatStarCreateBody) {
        // 提交密圈
        mModel.createStar(mQChatStarCreateBody, object : ResponseCallback<QChatStarInfoBean>() {
            // The error text is dropped; only the code reaches the view.
            override fun onFailure(code: String, error: String?) {
                mView.notifyLoadState(code, true)
            }

            override fun onSuccess(data: QChatStarInfoBean) {
                mView.onStarInfo(data)
            }

            override fun onComplete() {
                mView.notifyLoadState("", false)
            }
        })
    }
}
