/*
 * Requests one page of a user's game or star statistics. loadStarList puts the paging fields into
 * RequestParams, builds the query map from the application context and calls getStatistic. The
 * mapped result is delivered to the given callback through the ioToMain transform and the
 * main-thread scheduler. Every callback joins one CompositeDisposable, which clear() empties.
 */
package app.userprofile.model

import app.request.RequestParams
import app.userprofile.api.UserProfileApi
import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.GameTemplateCommonBean
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers

class UserProfileGameOrStarModel {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    private val api: UserProfileApi = RetrofitManager.getInstance().retrofit.create(UserProfileApi::class.java)

    fun loadStarList(targetUid: Long, page: Int, pageSize: Int, type: String, timestamp: Long, total: Int, subscriber: HttpCallback<BasePageBean<GameTemplateCommonBean?>?>) {
        val params = RequestParams()
        params.add("target_uid", targetUid)
        params.add("page", page)
        params.add("page_size", pageSize)
        params.add("type", type)
        params.add("total", total)
        // Timestamp is sent only when positive, so page 1 (sent as 0) carries no timestamp
        // parameter.
        if (timestamp > 0) {
            params.add("timestamp", timestamp)
        }
        val map = params.build(MainApplication.getAppContext())
        val disposable = compositeDisposable
        api.getStatistic(map)
                .map(ResponseMapper<BasePageBean<GameTemplateCommonBean?>?>())
                .compose(RxSchedulers.ioToMain())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        // Tracking the callback lets clear() cancel this request.
        disposable.add(subscriber)
    }

    fun clear() {
        compositeDisposable.clear()
    }

}
