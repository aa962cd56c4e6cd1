/*
 * Sends account requests and hands results to a caller-supplied HttpCallback. Each call builds the
 * common query parameters from the application context and serialises a bean to a JSON body. It
 * then runs the matching AccountApi call through ResponseMapper and the ioToMain transform and
 * subscribes the callback. Every callback is added to one CompositeDisposable, so clear() cancels
 * all requests started through this instance.
 */
package app.account.model

import app.account.AccountManager
import app.account.api.AccountApi
import app.json.JsonUtil
import app.request.RequestParams
import app.util.Md5Utils
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.account.ModifyPasswordBean
import cn.seltarel.venus.bean.sms.SendSmsVerifyBean
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers

class AccountModel {

    /**
     * Created lazily, so the container exists only once a request or clear() first touches it.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    private val api: AccountApi = RetrofitManager.getInstance().retrofit.create(AccountApi::class.java)

    /**
     * Returns the same container that clear() empties; it is not a copy.
     */
    val disposables: CompositeDisposable
        get() = compositeDisposable

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(scene: String, subscriber: HttpCallback<Any>) {
        val disposable = disposables
        val params = RequestParams().build(MainApplication.getAppContext())
        // The phone number is read from AccountManager when the call runs; the caller passes only
        // the scene.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(SendSmsVerifyBean(scene, AccountManager.getPhone())))

        api.sendSms(params, requestBody)
                .map(ResponseMapper<Any>())
                .compose(RxSchedulers.ioToMain())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        // subscribeWith returns the same callback, so the callback itself is the Disposable that
        // clear() later cancels.
        disposable.add(subscriber)
    }
    /**
     * 修改密码
     */
    fun changePassword(password: String, ticket :String,subscriber: HttpCallback<Any>) {
        val disposable = disposables
        val params = RequestParams().build(MainApplication.getAppContext())
        // Only the lowercased Md5Utils.md5Hex digest of the password goes into the body, next to
        // the stored phone and the caller's ticket.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(ModifyPasswordBean(Md5Utils.md5Hex(password.toByteArray()).lowercase(), AccountManager.getPhone(), ticket)))

        api.changePassword(params, requestBody)
                .map(ResponseMapper<Any>())
                .compose(RxSchedulers.ioToMain())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        disposable.add(subscriber)
    }

    /**
     * CompositeDisposable.clear disposes the current callbacks but leaves the container usable, so
     * later calls can still be tracked.
     */
    fun clear() {
        disposables.clear()
    }
}
