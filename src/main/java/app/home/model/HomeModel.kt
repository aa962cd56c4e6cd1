/*
 * Loads the home page through HomeApi with a parameter map built from the application context,
 * maps the wrapped response through ResponseMapper, applies the shared schedulers and delivers the
 * bean to the caller's callback. Each callback is kept in one CompositeDisposable so that pending
 * loads can be cancelled together.
 */
package app.home.model

import app.home.api.HomeApi
import app.lifecycle.bind.LifecycleBinder
import app.request.RequestParams
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.home.HomePageBean
import io.reactivex.disposables.CompositeDisposable
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers

class HomeModel : LifecycleBinder() {
    private val subscriptions = CompositeDisposable()
    private val homeApi: HomeApi = RetrofitManager.getInstance().retrofit.create(HomeApi::class.java)

    /**
     * 请求首页
     */
    fun loadHomePage(subscriber: HttpCallback<HomePageBean>) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())
        homeApi.getHomePage(params)
            .map(ResponseMapper())
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(subscriber)
        // subscribeWith returns the same callback, so adding it here is what lets cancelRequests
        // dispose this request.
        subscriptions.add(subscriber)
    }

    fun cancelRequests() {
        // clear disposes every held callback but keeps the composite usable, so loadHomePage still
        // works afterwards.
        subscriptions.clear()
    }
}
