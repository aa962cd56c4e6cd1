/*
 * Sends identity verification data, and a face verification order number, to an AuthService
 * created from the shared Retrofit instance. Each call maps the response with ResponseMapper,
 * applies RxSchedulers.ioToMain() and observes on the main thread before delivering to the given
 * HttpCallback. Every subscriber is also added to a CompositeDisposable, so dispose() cancels any
 * request still pending.
 */
package app.verify.model

import app.request.RequestParams
import app.json.JsonUtil
import auth.api.AuthApi as AuthService
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.UserVerifyInfoBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class FaceVerifyModel {
    private val disposables = CompositeDisposable()
    private val verifyService =
        RetrofitManager.getInstance().retrofit.create(AuthService::class.java)

    fun submitVerifyInfo(infoBody: UserVerifyInfoBody, subscriber: HttpCallback<String>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())
        val json = JsonUtil.toJson(infoBody)
        // The info body is serialized to a JSON string and sent with an application/json UTF-8
        // media type. The params sent alongside it come from a builder with no added entries.
        val requestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json)
        verifyService.verifyIdAuth(params, requestBody)
            .compose(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }

    fun submitOrder(orderNo: String, subscriber: HttpCallback<String>) {
        val builder = RequestParams.RequestParamsBuilder()
        builder.add("orderNo", orderNo)
        val params = builder.build(MainApplication.getAppContext())
        verifyService.faceResultCallback(params)
            .compose(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }

    fun dispose() {
        // clear() disposes every tracked subscriber but leaves the container usable, so later
        // submissions still run after dispose().
        disposables.clear()
    }
}
