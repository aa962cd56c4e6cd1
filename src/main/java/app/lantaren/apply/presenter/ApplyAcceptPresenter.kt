/*
 * Sends accept or reject decisions for a seat application through StrangerRepository and reports
 * each outcome to the ApplyView. The list position is passed along so the view can update that
 * row. Both calls share one repository, and clear() disposes it.
 */
package app.lantaren.apply.presenter

import app.lifecycle.holder.Clearable
import app.network.ResponseCallback
import app.stranger.repository.StrangerRepository
import app.lantaren.apply.view.ApplyView
import cn.seltarel.venus.bean.ApplyAcceptBody

class ApplyAcceptPresenter(private val mView: ApplyView) : Clearable {

    private val mModel = StrangerRepository()
    override fun clear() {
        mModel.dispose()
    }

    fun postApplyAccept(mApplyAcceptBody: ApplyAcceptBody, position: Int) {
        mModel.acceptApply(mApplyAcceptBody, object : ResponseCallback<Any>() {
            override fun onFailure(code: String, message: String) {
                mView.showAcceptResult(code, true)
            }

            override fun onSuccess(data: Any?) {
                mView.onAcceptSuccess(position)
            }

            // onComplete sends an empty code with isError false, while onFailure passes the server
            // code with isError true, so the view tells the two apart by the flag.
            override fun onComplete() {
                mView.showAcceptResult("", false)
            }
        })
    }

    fun postApplyReject(mApplyAcceptBody: ApplyAcceptBody, position: Int) {
        mModel.rejectApply(mApplyAcceptBody, object : ResponseCallback<Any>() {
            override fun onFailure(code: String, message: String) {
                mView.showRejectResult(code, true)
            }

            override fun onSuccess(data: Any?) {
                mView.onRejectSuccess(position)
            }

            override fun onComplete() {
                mView.showRejectResult("", false)
            }
        })
    }

}
