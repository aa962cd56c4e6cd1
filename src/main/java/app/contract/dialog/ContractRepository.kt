/*
 * Wraps the contract endpoints of ContractApi, which is created from the shared Retrofit instance.
 * Each method builds common request parameters from the application context and, where the call
 * has a body, a JSON object. It then runs the call through ResponseMapper, moves the work onto the
 * IO transformer and delivers results on the Android main thread. The caller's HttpCallback is
 * subscribed as the observer and also added to one CompositeDisposable, so every request made
 * through an instance is tracked in one place.
 */
package app.contract.dialog

import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import app.util.JsonBuilder
import app.request.RequestParams
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.ContractWalWrapper
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ContractRepository {
    /**
     * Holds every subscriber this instance has started, each added right after it subscribes.
     */
    private val disposables = CompositeDisposable()
    private val api: ContractApi = RetrofitManager.getInstance().retrofit.create(ContractApi::class.java)

    fun requestUserInfo(uid: Long, subscriber: HttpCallback<Any>) {
        // The built request parameters go as the first API argument, and uid goes only into the
        // JSON body.
        val requestParams = RequestParams.Builder().build(MainApplication.getAppContext())
        val builder = JsonBuilder.create()
        builder.put("uid", uid)
        val json = builder.json
        // The JSON object is serialised to a string and sent as a UTF-8 application/json body.
        val body: RequestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // Order matters: ResponseMapper first turns the raw response into the result, then the IO
        // transformer picks the work thread, and observeOn moves the callbacks to the main thread.
        api.requestUserInfo(requestParams, body)
            .compose(ResponseMapper())
            .compose(RxSchedulers.ioTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber as Observer<in Any>)
        // The cast assumes the callback is also a Disposable; a callback that is not one throws
        // ClassCastException here, after the request has already been subscribed.
        disposables.add(subscriber as Disposable)
    }

    fun fetchContractWallet(uid: Long, subscriber: HttpCallback<ContractWalWrapper>) {
        val builder = RequestParams.Builder()
        // Unlike the other calls, target_uid goes into the request parameters and no JSON body is
        // sent.
        builder.put("target_uid", uid)
        val requestParams = builder.build(MainApplication.getAppContext())
        api.fetchContractWallet(requestParams)
            .compose(ResponseMapper())
            .compose(RxSchedulers.ioTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
        disposables.add(subscriber as Disposable)
    }

    fun operateContract(id: Long, operate: Int, subscriber: HttpCallback<Any>) {
        val requestParams = RequestParams.Builder().build(MainApplication.getAppContext())
        val builder = JsonBuilder.create()
        builder.put("id", id)
        // Both id and the operate code go into the body as they are, with no check on the value.
        builder.put("operate", operate)
        val json = builder.json
        val body: RequestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        api.operateContract(requestParams, body)
            .compose(ResponseMapper())
            .compose(RxSchedulers.ioTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber as Observer<in Any>)
        disposables.add(subscriber as Disposable)
    }

    fun setContractStatus(id: Long, agree: Boolean, subscriber: HttpCallback<Any>) {
        val requestParams = RequestParams.Builder().build(MainApplication.getAppContext())
        val builder = JsonBuilder.create()
        builder.put("id", id)
        // The boolean becomes a number in the body: agree sends status 1, and a decline sends
        // status 0.
        builder.put("status", if (agree) 1 else 0)
        val json = builder.json
        val body: RequestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        api.setContractStatus(requestParams, body)
            .compose(ResponseMapper())
            .compose(RxSchedulers.ioTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber as Observer<in Any>)
        disposables.add(subscriber as Disposable)
    }

    companion object {

    }
}
