/*
 * Drives the verify-code screen: it validates the phone number, requests an SMS code and binds the
 * phone to the current account. Both requests are posted through ApiClient and bound with
 * LifecycleBinder to the owner from findOwner(). Results come back as toasts or VerifyCodeView
 * calls. A successful code request starts a 60-second CountDownTimer that relabels and disables
 * the view's send button, then re-enables it at the end. cancelCountdown() stops the timer and
 * drops it.
 */
package app.account.login.verify

import android.content.Context
import android.os.CountDownTimer
import app.account.AccountManager
import app.account.login.view.VerifyCodeView
import app.lifecycle.bind.LifecycleBinder
import app.lifecycle.holder.LifecycleHolder
import app.net.ResultCallback
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.net.ApiException
import app.request.RequestParams
import app.toast.ToastUtils
import app.util.JSONObjectBuilder
import app.util.StringUtils
import cn.seltarel.venus.R

class VerifyCodePresenter(context: Context?, view: VerifyCodeView) : LifecycleHolder(context) {
    val mContext: Context?
    val view: VerifyCodeView
    /**
     * Created lazily by startCountdown and reused afterwards. It is null after cancelCountdown, so
     * the next start builds a new one.
     */
    private var timer: CountDownTimer? = null

    fun cancelCountdown() {
        timer?.cancel()
        timer = null
    }

    /**
     * Cancelling and then starting restarts the full 60 seconds even if a countdown is already
     * running, so repeated sends never run two timers at once.
     */
    private fun startCountdown() {
        if (timer == null) {
            timer = object : CountDownTimer(60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 59500 ms left is shown as 59.
                    view.updateCodeButton(mContext?.getString(R.string.lib_account_verify_resend, millisUntilFinished / 1000), false)
                }

                override fun onFinish() {
                    view.updateCodeButton(mContext?.getString(R.string.lib_account_get_verify_code), true)
                }
            }
        }
        timer?.cancel()
        timer?.start()
    }

    fun requestVerifyCode(phone: String?) {
        // The checks run in order and return after the first one that fails, so no request is sent
        // for a blank or malformed number.
        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.showToast("手机号码不能为空")
            return
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号")
            return
        }
        val builder = RequestParams.Builder()
        builder.put("phone", phone)
        builder.put("type", "sms")
        val params = builder.create(mContext)
        // findOwner() must not be null here, or the !! throws before the request is sent.
        LifecycleBinder(mContext, findOwner()!!).bind(ApiClient.getInstance().post("api/login/ticket", params, TypedRequest(String::class.java)), object : ResultCallback<String>() {
            override fun onSuccess(result: String) {
                ToastUtils.showToast("验证码已发送")
                // The countdown starts only after the server accepts the request. A failed request
                // leaves the button as it was.
                startCountdown()
            }

            override fun onError(e: ApiException?) {
                if (e == null) {
                    ToastUtils.showToast("获取失败: 请重新获取")
                } else {
                    ToastUtils.showToast("获取失败: " + e.message)
                }
            }
        })
    }

    fun bindPhone(phone: String?, code: String?) {
        if (StringUtils.isNullOrEmpty(phone)) {
            ToastUtils.showToast("手机号码不能为空")
            view.pause()
            return
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号")
            view.pause()
            return
        }
        if (StringUtils.isNullOrEmpty(code)) {
            ToastUtils.showToast("请输入验证码")
            view.pause()
            return
        }
        // destroy and pause are the view's show- and hide-loading hooks; both callbacks call pause,
        // so the loading state always ends.
        view.destroy()
        val builder = JSONObjectBuilder.build()
        builder.put("area_code", "86")
        // The area code is fixed at 86, and uid is the signed-in account's id from AccountManager.
        builder.put("uid", AccountManager.getUid())
        builder.put("phone", phone)
        builder.put("code", code)
        val jsonObject = builder.create().toString()
        val params = RequestParams.Builder().create(mContext)
        LifecycleBinder(mContext, findOwner()!!).bind(ApiClient.getInstance().post("api/auth/user/bind/phone", jsonObject.toString(), params, TypedRequest(String::class.java)), object : ResultCallback<String>() {
            override fun onSuccess(result: String) {
                view.pause()
                // phone was checked non-empty above, so the !! cannot throw here.
                view.onPhoneBound(phone!!)
            }

            override fun onError(e: ApiException?) {
                view.pause()
                if (e == null) {
                    ToastUtils.showToast("绑定失败: 请重新获取")
                } else {
                    ToastUtils.showToast("绑定失败: " + e.message)
                }
            }
        })
    }

    init {
        mContext = context
        this.view = view
    }
}
