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
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import o.b0
import o.v

class AccountModel {

    private val compositeDisposable by lazy { i.a.p.a() }
    private val api: AccountApi = RetrofitManager.getInstance().retrofit.create(AccountApi::class.java)

    val disposables: i.a.p.a
        get() = compositeDisposable

    /**
     * 发送短信验证码
     */
    fun sendSmsCode(scene: String, subscriber: HttpCallback<Any>) {
        val disposable = disposables
        val params = RequestParams().build(MainApplication.getAppContext())
        val requestBody = b0.a(v.b("application/json; charset=utf-8"), JsonUtil.toJson(SendSmsVerifyBean(scene, AccountManager.getPhone())))

        api.sendSms(params, requestBody)
                .a(ResponseMapper<Any>())
                .a(RxSchedulers.ioToMain())
                .a(i.a.o.b.a.a())
                .c(subscriber)
        disposable.b(subscriber)
    }
    /**
     * 修改密码
     */
    fun changePassword(password: String, ticket :String,subscriber: HttpCallback<Any>) {
        val disposable = disposables
        val params = RequestParams().build(MainApplication.getAppContext())
        val requestBody = b0.a(v.b("application/json; charset=utf-8"), JsonUtil.toJson(ModifyPasswordBean(Md5Utils.getMD5(password.toByteArray()).lowercase(), AccountManager.getPhone(), ticket)))

        api.changePassword(params, requestBody)
                .a(ResponseMapper<Any>())
                .a(RxSchedulers.ioToMain())
                .a(i.a.o.b.a.a())
                .c(subscriber)
        disposable.b(subscriber)
    }

    fun clear() {
        disposables.a()
    }
}
