/*
 * Sends the game detail and game praise requests through a Retrofit GameDetailApi and tracks each
 * callback in one shared CompositeDisposable. Every call runs its Observable through
 * ResponseMapper and RxSchedulers.applySchedulers(), subscribes the caller's ResponseCallback,
 * then adds that callback to the container. cancelAll can then dispose every pending request at
 * once.
 */
package app.game.detail.net

import app.game.detail.service.GameDetailApi
import app.json.JsonUtil
import app.request.RequestParams
import app.network.ResponseCallback
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.game.GameDetailBean
import cn.seltarel.venus.bean.game.RequestGamePraiseBean
import io.reactivex.disposables.CompositeDisposable
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.base.net.RetrofitManager
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers

class GameDetailRepository {

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    private val api =
        RetrofitManager.getInstance().retrofit.create(GameDetailApi::class.java)

    fun requestGameDetail(gameId: Long, subscriber: ResponseCallback<GameDetailBean>) {

        val params = RequestParams().apply {
            put("game_play_template_id", gameId)
        }.build(MainApplication.getAppContext())

        getDisposables()
            .apply {
                api.getGameDetail(params).map(ResponseMapper()).compose(RxSchedulers.applySchedulers())
                    .subscribeWith(subscriber)
                // subscribeWith returns the same subscriber, and adding it to the container is
                // what lets cancelAll stop this request.
                add(subscriber)
            }
    }

    fun praiseGame(gameId: Long, praise: Int, subscriber: ResponseCallback<Any>) {

        getDisposables()
            .apply {
                val tempParams = RequestParams().build(MainApplication.getAppContext())
                // The praise call adds no query entries of its own. gameId and praise travel as a
                // JSON body built from RequestGamePraiseBean.
                val requestBody = RequestBody.create(
                    "application/json; charset=utf-8".toMediaTypeOrNull(),
                    JsonUtil.toJson(RequestGamePraiseBean(gameId, praise))
                )
                api.praiseGame(tempParams, requestBody).map(ResponseMapper()).compose(RxSchedulers.applySchedulers())
                    .subscribeWith(subscriber)
                add(subscriber)
            }
    }

    fun cancelAll() {
        // clear() disposes the pending requests but, unlike dispose(), keeps the container usable
        // for later calls.
        getDisposables().clear()
    }

    fun getDisposables() = compositeDisposable
}
