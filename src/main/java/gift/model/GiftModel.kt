/*
 * Builds the gift-group request and runs it on an IO scheduler, then delivers the results on the
 * Android main thread to the caller's HttpCallback. Each subscriber is added to one shared
 * CompositeDisposable, so dispose cancels every request that is still in flight.
 */
package gift.model

import cn.seltarel.venus.MainApplication
import app.request.RequestParams
import gift.api.GiftApi
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers

class GiftModel {

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    private val api: GiftApi

    init {
        api = RetrofitManager.getInstance().getRetrofit().create(GiftApi::class.java)
    }

    fun requestGiftGroup(revGiftId: Long, subscriber: HttpCallback<Any?>) {
        val requestParams = RequestParams()
        // The gift id is sent under the key group_id, and RequestParams.build turns it into the
        // query map using the application context.
        requestParams.put("group_id", revGiftId)
        val params = requestParams.build(MainApplication.getAppContext())
        api.getGiftGroup(params)
            .map(ResponseMapper())
            .compose(RxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(subscriber)
        // The subscriber must also be a Disposable, otherwise this cast throws ClassCastException.
        disposables.add(subscriber as Disposable)
    }

    fun dispose() {
        disposables.clear()
    }

}
