package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.StarPageCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean

/**
 * STAR相关业务过程
 */
class StarListPresenter(private val mView: StarPageCallback) : Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    /**
     * type, lastId and pageSize go to loadStarPage unchanged and are not checked here. The whole
     * page bean goes to onStarPage, and state goes through notifyLoadState.
     */
    fun getStarList(
            type: Int,
            lastId: Long,
            pageSize: Int
    ) {
        // 获取密圈列表
        mModel.loadStarPage(
                type, lastId, pageSize, object : ResponseCallback<BasePageBean<QChatStarInfoBean>>() {
            override fun onFailure(code: String?, error: String?) {
                mView.notifyLoadState(code ?: "", true)
            }

            override fun onSuccess(data: BasePageBean<QChatStarInfoBean>) {
                mView.onStarPage(data)
            }

            override fun onComplete() {
                mView.notifyLoadState("", false)
            }
        })
    }

}
