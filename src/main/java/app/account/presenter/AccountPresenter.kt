/*
 * Connects the account view to AccountModel. Each action starts one request, and its callbacks
 * forward the outcome to the view. A failed request shows the server description as a toast, and
 * onFinish hides the loading state for both requests.
 */
package app.account.presenter

import app.account.model.AccountModel
import app.account.view.AccountView
import app.chat.helper.showToast
import app.lifecycle.holder.Clearable
import app.network.ResponseCallback

/**
 * mView is nullable, so every view call is written null-safe and is skipped when no view was
 * given.
 */
class AccountPresenter(val mView: AccountView?) : Clearable {


    val mModel = AccountModel()

    /**
     * Cancels the model's tracked requests through AccountModel.clear.
     */
    override fun clear() {
        mModel.clear()
    }

    /**
     * 修改个人密码
     */
    fun modifyAccountPassword(password:String,ticket:String){
       // The ticket is passed on unchanged; hashing the password happens in the model.
       mModel.changePassword(password,ticket, object : ResponseCallback<Any>() {
           override fun onError(des: String?, code: String?) {
               super.onError(des, code)
               // The view only gets an error signal; the message text is shown separately as a
               // toast.
               mView?.showModifyError()
               des.showToast()
           }

           override fun onSuccess(data: Any?) {
               super.onSuccess(data)
               mView?.showModifySuccess()
           }

           override fun onFinish() {
               super.onFinish()
               mView?.hideLoading()
           }
       })
    }

    /**
     * 发送短信验证码
     */
    fun sendSMSVerifyCode(scene:String){
        mModel.sendSmsCode(scene, object : ResponseCallback<Any>() {
            override fun onError(des: String?, code: String?) {
                super.onError(des, code)
                // A failed SMS request only shows a toast; the view gets no error method here.
                des.showToast()
            }

            override fun onSuccess(data: Any?) {
                super.onSuccess(data)
                mView?.showSmsSent()
            }

            override fun onFinish() {
                super.onFinish()
                mView?.hideLoading()
            }
        })
    }

}
