/*
 * Sends a search request for the given text and keeps each subscription so pending requests can be
 * dropped together. search builds params with the app context, maps the response, runs on IO and
 * delivers on the main thread; cancel clears the kept subscriptions.
 */
package app.remote.api

import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import app.request.RequestParams
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.room.SearchResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class SearchModel {
    private val disposables = CompositeDisposable()
    private val api = RetrofitManager.getInstance().retrofit.create(SearchApi::class.java)

    fun search(content: String, subscriber: HttpCallback<SearchResult>) {
        val params = RequestParams()
            .apply {
                put("content", content)
            }
            .build(MainApplication.getAppContext())
        api.searchOverview(params)
            .map(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .subscribe(subscriber)
        // The callback must also be a Disposable, or this cast throws.
        disposables.add(subscriber as Disposable)
    }

    fun cancel() {
        disposables.clear()
    }
}
