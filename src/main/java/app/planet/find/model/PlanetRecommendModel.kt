/*
 * Builds paged request parameters, calls the recommend feeds API through Retrofit, maps the
 * response and delivers it on the configured schedulers to a callback the caller supplies. Each
 * callback is kept in one shared composite, so clearDisposables cancels every request still in
 * flight. The composite stays usable after clear(), so new fetches can follow a clear.
 */
package app.planet.find.model

import app.request.RequestParams
import app.network.ResponseCallback
import app.base.net.RetrofitManager
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import app.qchat.recommend.api.QChatRecommendApi
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class PlanetRecommendModel {
    private val api: QChatRecommendApi =
        RetrofitManager.getInstance().getRetrofit().create(QChatRecommendApi::class.java)

    /**
     * Created on first use by either a fetch or a clear.
     */
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    fun fetchFeeds(
        recommendType: String,
        page: Int,
        subscriber: ResponseCallback<BasePageBean<QChatStarInfoBean>>
    ) {
        val builder = RequestParams.Builder()
        builder.add("recommend_type", recommendType)
        builder.add("page", page)
        // Page size is fixed at 15 items per request, whatever the page number.
        builder.add("size", 15)
        val params = builder.build(MainApplication.getAppContext())
        disposables.apply {
            api.fetchQChatRecommendFeeds(params)
                .map(ResponseMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(subscriber)
            // the subscriber itself is tracked so clear() cancels the request
            add(subscriber as Disposable)
        }
    }

    fun clearDisposables() {
        disposables.clear()
    }
}
