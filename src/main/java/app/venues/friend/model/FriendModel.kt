/*
 * Issues the friend-screen network calls: a paged list of recommended users, follow and unfollow.
 * Each method builds its parameters with the application context, maps the response through
 * ResponseMapper, switches threads with RxSchedulers.ioToMain and subscribes the caller's
 * callback. Every subscription goes into one shared CompositeDisposable, which dispose() empties.
 */
package app.venues.friend.model

import app.friend.api.FriendApi
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import app.request.RequestParams
import app.network.ResponseCallback
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.friend.VenuesFriendBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class FriendModel {
    /**
     * It is created on first use. Because dispose() calls clear() and not dispose(), the held
     * requests are cancelled but the container stays usable, so the model can start new calls
     * afterwards.
     */
    val disposables by lazy { CompositeDisposable() }

    val api: FriendApi =
        RetrofitManager.getInstance().retrofit.create(FriendApi::class.java)

    fun loadFindFriendList(
        page: Int,
        subscriber: ResponseCallback<BasePageBean<VenuesFriendBean>>
    ) {
        val params = RequestParams.RequestParamsBuilder().add(
            "page",
            page
        ).add("page_size", 15).build(MainApplication.getAppContext())

        disposables.add(
            api.getRecommendedUsers(params)
                .map(ResponseMapper<BasePageBean<VenuesFriendBean>>())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(subscriber)
        )
    }


    fun unfollowUser(targetUid: Long, subscriber: HttpCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().add(
            "target_uid",
            targetUid
        ).build(MainApplication.getAppContext())

        disposables.add(
            api.unfollow(params)
                .map(ResponseMapper<Any>())
                .compose(RxSchedulers.ioToMain())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }



    fun followUser(targetUid: Long, subscriber: HttpCallback<Any>) {
        val params = RequestParams.RequestParamsBuilder().add(
            "target_uid",
            targetUid
        ).build(MainApplication.getAppContext())

        disposables.add(
            api.follow(params)
                .map(ResponseMapper<Any>())
                .compose(RxSchedulers.ioToMain())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber)
        )
    }


    fun dispose() {
        disposables.clear()
    }
}
