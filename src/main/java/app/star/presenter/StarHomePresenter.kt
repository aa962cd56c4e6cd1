package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.StarHomeInfoCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.QChatStarHomeInfoBean

/**
 * STAR相关业务过程
 */
class StarHomePresenter(private val mView: StarHomeInfoCallback) : Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    /**
     * Loads the full home info through fetchStarHome. Failure reports (code, true) and completion
     * reports ("", false) on notifyLoadState.
     */
    fun getStarHomeInfo(starId: Long) {
        mModel.fetchStarHome(starId, object : ResponseCallback<QChatStarHomeInfoBean>() {
            override fun onFailure(code: String?, error: String?) {
                mView.notifyLoadState(code ?: "", true)
            }

            override fun onSuccess(data: QChatStarHomeInfoBean) {
                mView.onStarHome(data)
            }

            override fun onComplete() {
                mView.notifyLoadState("", false)
            }
        })
    }
}
