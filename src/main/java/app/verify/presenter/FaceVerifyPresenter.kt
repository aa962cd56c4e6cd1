/*
 * Forwards verification submissions from IdVerifyView to FaceVerifyModel and cancels pending ones
 * through clear().
 */
package app.verify.presenter

import app.network.ResponseCallback
import app.lifecycle.holder.Clearable
import app.toast.ToastUtils
import app.verify.model.FaceVerifyModel
import auth.view.IdVerifyView
import cn.seltarel.venus.bean.UserVerifyInfoBody

class FaceVerifyPresenter(val mView: IdVerifyView) : Clearable {
    private val mIFaceVerifyGuideModel = FaceVerifyModel()

    override fun clear() {
        mIFaceVerifyGuideModel.dispose()
    }

    fun getAccostStrategyList(infoBody: UserVerifyInfoBody) {
        mIFaceVerifyGuideModel.submitVerifyInfo(infoBody, object : ResponseCallback<String>() {
            override fun onError(message: String?, code: String?) {
                // When the error has no message, a fixed fallback text is shown instead; the view
                // itself is not told of the failure.
                ToastUtils.showToast(message ?: "服务器开小差啦，请稍后重试")
            }

            override fun onSuccess(data: String?) {
                mView.onVerifyResult(data)
            }
        })
    }

    fun postVerifyResult(orderNo: String) {
        // The order result goes to VerifyResultCallback, so this call passes nothing back to
        // mView.
        mIFaceVerifyGuideModel.submitOrder(orderNo, VerifyResultCallback())
    }
}
