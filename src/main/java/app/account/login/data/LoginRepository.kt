/*
 * Builds login and profile requests and runs them through a LoginApi created once from the shared
 * Retrofit instance. Each method gathers query parameters with RequestParams.Builder and
 * serializes a JSON body where one is needed. The response is mapped with ResponseMapper,
 * RxSchedulers.io() is applied, and the caller's HttpCallback is subscribed. Every subscriber goes
 * into one CompositeDisposable, so clear() cancels all pending requests together.
 */
package app.account.login.data

import android.text.TextUtils
import app.account.login.api.LoginApi
import app.json.JsonUtil
import app.request.RequestParams
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.AccountInfo
import cn.seltarel.venus.bean.LoginPhoneBean
import cn.seltarel.venus.bean.LoginReqBody
import cn.seltarel.venus.bean.LoginThirdBean
import cn.seltarel.venus.bean.UpdateUserInfoBody
import cn.seltarel.venus.bean.UserInfoBean
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class LoginRepository {
    private val api: LoginApi
    /**
     * Created on first use. It holds every in-flight subscription so clear() can dispose them
     * together.
     */
    private val disposables by lazy { CompositeDisposable() }

    init {
        api = RetrofitManager.getInstance().retrofit.create(LoginApi::class.java)
    }

    /**
     * Sends third, phone and type together as one JSON LoginReqBody to api/login/third. Either
     * bean may be null, but type must not be: the !! below throws NullPointerException before any
     * request is made.
     */
    fun loginByThird(third: LoginThirdBean?, phone: LoginPhoneBean?, type: String?, subscriber: HttpCallback<AccountInfo>) {
        val builder: RequestParams.Builder = RequestParams.Builder()
        val params: Map<String, Any> = builder.create(MainApplication.getAppContext())
        val loginReqBody = LoginReqBody()
        loginReqBody.third = third
        loginReqBody.phone = phone
        loginReqBody.type = type!!
        val json = JsonUtil.toJson(loginReqBody)
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        api.loginThird(params, body)
                .map(ResponseMapper())
                .compose(RxSchedulers.io())
                .subscribeWith(subscriber)
        // subscribeWith returns the same subscriber, so adding it here lets clear() dispose this
        // request.
        disposables.add(subscriber)
    }

    fun loginByPhone(loginPhoneBean: LoginPhoneBean, subscriber: HttpCallback<AccountInfo>) {
        val builder: RequestParams.Builder = RequestParams.Builder()
        val params: Map<String, Any> = builder.create(MainApplication.getAppContext())
        val loginReqBody = LoginReqBody()
        loginReqBody.phone = loginPhoneBean
        // Phone login always sends type LOGIN and leaves third unset.
        loginReqBody.type = "LOGIN"
        val json = JsonUtil.toJson(loginReqBody)
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        api.loginPhone(params, body)
            .map(ResponseMapper())
            .compose(RxSchedulers.io())
            .subscribeWith(subscriber)
        disposables.add(subscriber)
    }

    /**
     * Requests an SMS code through the ticket endpoint. Phone and type go only in the query, and
     * there is no body.
     */
    fun requestSmsCode(phone: String?, subscriber: HttpCallback<String>) {
        val builder = RequestParams.Builder()
        builder.put("phone", phone)
        builder.put("type", "sms")
        val params: Map<String, Any> = builder.create(MainApplication.getAppContext())
        api.getLoginTicket(params)
            .map(ResponseMapper())
            .compose(RxSchedulers.io())
            .subscribeWith(subscriber)
        disposables.add(subscriber)
    }

    fun updateUserInfo(
        updateUserInfoBody: UpdateUserInfoBody,
        acctk: String,
        uid: Long,
        subscriber: HttpCallback<UserInfoBean>
    ) {
        val builder = RequestParams.Builder()
        builder.put("uid", uid)
        // A null or empty token is left out of the query rather than sent blank, while uid is
        // always included.
        if (!TextUtils.isEmpty(acctk)) {
            builder.put("acctk", acctk)
        }
        val json = JsonUtil.toJson(updateUserInfoBody)
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        val params: Map<String, Any> = builder.create(MainApplication.getAppContext())
        api.updateUserInfo(params, body)
            .map(ResponseMapper())
            .compose(RxSchedulers.io())
            .subscribeWith(subscriber)
        disposables.add(subscriber)

    }

    /**
     * Cancels the requests still running; their callbacks no longer run.
     */
    fun clear() {
        // CompositeDisposable.clear() disposes the current entries but keeps the container usable,
        // so the repository can still issue new requests afterwards.
        disposables.clear()
    }
}
