/*
 * Submits an audit request through its own GameCreatorModel. On success it asks the optional view
 * to refresh; on failure it toasts the error code. clear() disposes the model, which cancels a
 * pending submission and leaves the presenter unusable for new requests.
 */
package app.creator.center.presenter

import cn.seltarel.venus.bean.creator.comm.RequestEasyDunAuditBean
import app.chat.helper.showToast
import app.creator.center.model.GameCreatorModel
import app.creator.tools.view.GameRefreshView
import app.lifecycle.holder.Clearable
import app.network.ResponseCallback

class EasyDunAuditPresenter(private val mView: GameRefreshView?) : Clearable {

    private val mGameCreatorCenterModel: GameCreatorModel = GameCreatorModel()
    override fun clear() {
        mGameCreatorCenterModel.dispose()
    }

    fun postEasyDunAudit(requestEasyDunAuditBean: RequestEasyDunAuditBean) {
        mGameCreatorCenterModel.submitEasyDunAudit(requestEasyDunAuditBean, object : ResponseCallback<Any>() {
            override fun onFailure(code: String, msg: String) {
                super.onFailure(code, msg)
                showToast(code)
            }

            override fun onSuccess(any: Any) {
                super.onSuccess(any)
                mView?.refresh()
            }
        })
    }
}
