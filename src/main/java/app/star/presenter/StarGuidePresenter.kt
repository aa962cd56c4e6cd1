package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.StarGuideCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.QChatStarGuideBean

/**
 * STAR创建相关业务过程
 */
class StarGuidePresenter(private val mView: StarGuideCallback) : Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    /**
     * No star is created here despite the name. It only loads the guide data for onStarGuide and
     * reports state through notifyLoadState.
     */
    fun postCreateStar() {
        // 创建密圈前检查
        mModel.loadStarGuide(object : ResponseCallback<QChatStarGuideBean>() {
            override fun onFailure(code: String?, error: String?) {
                mView.notifyLoadState(code ?: "", true)
            }

            override fun onSuccess(data: QChatStarGuideBean) {
                mView.onStarGuide(data)
            }

            override fun onComplete() {
                mView.notifyLoadState("", false)
            }
        })
    }
}
