/*
 * Sends a join request for a star through an owned repository and reports to
 * ChannelDetailCallback. The flow matches ApplyAddStarPresenter with a different view type: a
 * failure code with true, onRefresh on success, and an empty code with false on completion.
 */
package app.star.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.chat.callback.ChannelDetailCallback
import app.qchat.star.QChatStarRepository
import cn.seltarel.venus.bean.QChatApplyAddStarBody

/**
 * 申请加入密圈相关业务过程
 */
class StarApplyPresenter(val mView: ChannelDetailCallback) : Clearable {

    private val mModel: QChatStarRepository = QChatStarRepository()

    override fun clear() {
        mModel.dispose()
    }

    fun postApplyAddStar(mQChatApplyAddStarBody: QChatApplyAddStarBody) {
        mModel.applyAddStar(mQChatApplyAddStarBody, object : ResponseCallback<Any>() {
            override fun onFailure(code: String, error: String?) {
                mView.notifyResult(code, true)
            }

            // The success payload is ignored; the view only receives onRefresh.
            override fun onSuccess(data: Any) {
                mView.onRefresh()
            }

            override fun onComplete() {
                mView.notifyResult("", false)
            }
        })
    }
}
