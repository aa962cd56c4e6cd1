/*
 * Sends accept or reject decisions for an application. Each method turns the ApplyAcceptBody into
 * JSON, wraps it as a UTF-8 JSON request body, and sends it through ApplyApi with the common
 * parameter map. ResponseMapper output then goes to the callback on the main thread. Callbacks are
 * collected in one CompositeDisposable that dispose clears.
 */
package app.stranger.repository

import app.json.JsonUtil
import app.request.RequestParams
import app.lantaren.apply.api.ApplyApi
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.ApplyAcceptBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers

class StrangerRepository {
    private val api: ApplyApi = RetrofitManager.getInstance().retrofit.create(ApplyApi::class.java)
    /**
     * Created on first use, so calling dispose before any request also creates it.
     */
    val disposables by lazy { CompositeDisposable() }

    fun acceptApply(mApplyAcceptBody: ApplyAcceptBody, subscriber: HttpCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())
        val array = JsonUtil.toJson(mApplyAcceptBody)
        // The charset in the media type decides how the JSON text is encoded into the body.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), array)
        api.acceptApply(params, body)
            .map(ResponseMapper())
            .compose(RxSchedulers.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(subscriber)
        disposables.add(subscriber)
    }

    fun rejectApply(mApplyAcceptBody: ApplyAcceptBody, subscriber: HttpCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())
        val array = JsonUtil.toJson(mApplyAcceptBody)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), array)
        api.rejectApply(params, body)
            .map(ResponseMapper())
            .compose(RxSchedulers.applySchedulers())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(subscriber)
        disposables.add(subscriber)
    }

    fun dispose() {
        // clear disposes pending requests but keeps the composite usable, so this repository can
        // still send requests afterwards.
        disposables.clear()
    }
}
