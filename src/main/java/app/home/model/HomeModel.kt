package app.home.model

import app.home.api.HomeApi
import app.lifecycle.bind.LifecycleBinder
import app.network.RequestParams
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.home.HomePageBean
import io.reactivex.disposables.CompositeDisposable
import netkit.RetrofitManager
import netkit.callback.HttpCallback
import netkit.transformer.ResponseMapper
import netkit.transformer.RxSchedulers

class HomeModel : LifecycleBinder() {
    private val subscriptions = CompositeDisposable()
    private val homeApi: HomeApi = RetrofitManager.getInstance().defaultRetrofit.create(HomeApi::class.java)

    /**
     * 请求首页
     */
    fun loadHomePage(subscriber: HttpCallback<HomePageBean>) {
        // Params are built from the application context, so the request holds no reference to an
        // Activity.
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())
        homeApi.getHomePage(params)
            .a(ResponseMapper())
            .a(RxSchedulers.applySchedulers())
            .c(subscriber)
        subscriptions.b(subscriber)
    }

    /**
     * Acts on the one subscriptions container shared by every loadHomePage call on this model.
     */
    fun cancelRequests() {
        subscriptions.a()
    }
}
