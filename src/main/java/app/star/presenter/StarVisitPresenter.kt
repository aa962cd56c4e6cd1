/*
 * Loads a star's card data with fetchStarHomeCard and can send a join request, both through one
 * owned repository that reports to StarHomeCallback. The card load reports its state through
 * notifyLoadState and the join request through notifyResult. Each gets the failure code with true,
 * then an empty code with false. A successful join calls onRefresh.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.StarHomeCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.QChatApplyAddStarBody
import cn.seltarel.venus.bean.QChatStarHomeInfoBean

/**
 * STAR卡片访问逻辑
 */
class StarVisitPresenter(private val mView: StarHomeCallback) : Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    fun getStarVisitInfo(starId: Long) {
        mModel.fetchStarHomeCard(starId, object : ResponseCallback<QChatStarHomeInfoBean>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyLoadState(code, true)
            }

            override fun onSuccess(data: QChatStarHomeInfoBean) {
                mView.onStarHome(data)
            }

            override fun onComplete() {
                mView.notifyLoadState("", false)
            }
        })
    }

    fun postApplyAddStar(mQChatApplyAddStarBody: QChatApplyAddStarBody) {
        mModel.applyAddStar(mQChatApplyAddStarBody, object : ResponseCallback<Any>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyResult(code, true)
            }

            // The join response is ignored; the view only receives onRefresh.
            override fun onSuccess(data: Any) {
                mView.onRefresh()
            }

            override fun onComplete() {
                mView.notifyResult("", false)
            }
        })
    }
}
