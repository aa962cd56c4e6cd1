/*
 * Wraps the blood game endpoints of BloodGameService. Each public method builds the request
 * parameters, adds a JSON body for write calls, and sends the call. It then maps the response
 * through ResponseMapper, applies the ioToMain transformer and subscribes the caller's
 * HttpCallback. Every subscribed callback is also added to one CompositeDisposable, so dispose()
 * cancels all requests from this instance that are still running. Each presenter in this package
 * builds its own BloodModel, so disposing one presenter's model leaves the others' requests
 * running.
 */
package app.game.blood.model

import app.lifecycle.bind.LifecycleBinder
import app.request.RequestParams
import app.util.JSONObjectBuilder
import app.voice.room.game.api.BloodGameApi as BloodGameService
import cn.seltarel.im.bean.room.VoteBean
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.creator.game.config.role.GameRoleInfoBean
import cn.seltarel.venus.bean.room.BloodInfo
import cn.seltarel.venus.bean.room.BloodListBean
import cn.seltarel.venus.bean.room.MikeRole
import cn.seltarel.venus.bean.room.SearchBean
import cn.seltarel.venus.bean.room.StartBloodBean
import io.reactivex.disposables.CompositeDisposable
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray

class BloodModel: LifecycleBinder() {
    /**
     * Created for each BloodModel from RetrofitManager's Retrofit. The service interface defines
     * every endpoint called below.
     */
    val apiService: BloodGameService = RetrofitManager.getInstance()
        .getRetrofit().create(BloodGameService::class.java)
    /**
     * After dispose(), RxJava disposes anything added to a disposed CompositeDisposable straight
     * away. A request started after dispose() is therefore cancelled immediately, so a disposed
     * model cannot be reused.
     */
    val compositeDisposable = CompositeDisposable()

    fun getBloodInfo(
        templateId: Long,
        subscriber: HttpCallback<BloodInfo>
    ) {
        apiService.getRoomGameInfo(
            RequestParams.RequestParamsBuilder().apply {
                // The template id goes in the request parameters, and this call sends no JSON
                // body.
                put("game_play_template_id", templateId)
            }.build(MainApplication.getAppContext())
        )
            .map(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(subscriber)
        // subscribeWith returns the same callback, which is a Disposable. Adding it here lets
        // dispose() cancel this request.
        compositeDisposable.add(subscriber)
    }

    fun dispose() {
        compositeDisposable.dispose()
    }

    fun startBlood(
        gameRecordId: Long,
        subscriber: HttpCallback<StartBloodBean>
    ) {
        // Sends the default request parameters plus a JSON body that holds only the record id,
        // e.g. {"record_id":42}.
        apiService.startBloodGame(
            RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext()),
            RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                JSONObjectBuilder.build()
                    .apply {
                        put("record_id", gameRecordId)
                    }.create().toString()
            )
        )
            .map(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * 提交用户选择的身份
     */
    fun confirmRoles(
        gameId: Long,
        roles: List<GameRoleInfoBean>,
        subscriber: HttpCallback<List<MikeRole>>
    ) {
        val params = RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())
        //整理roles字段
        val roleArray = JSONArray()
        // Each role becomes one JSON object. It always has belong_identity and real_role_id, and
        // adds fake_role_id and fake_belong_identity only when a fake role is set. For example,
        // role 3 with fake role 7 gives
        // {"belong_identity":…,"real_role_id":3,"fake_role_id":7,"fake_belong_identity":…}.
        roles.forEach {
            // fake_role is a mutable property, so Kotlin cannot smart-cast it. Copying it to a
            // local val lets the if below treat it as non-null.
            val fakeRole = it.fake_role
            JSONObjectBuilder.build()
                .apply {
                    put("belong_identity", it.belong_identity)
                    put("real_role_id", it.role_id)
                    if (fakeRole != null) {
                        put("fake_role_id", fakeRole.role_id)
                        put("fake_belong_identity", fakeRole.belong_identity)
                    }
                }.create().apply {
                    roleArray.put(this)
                }
        }
        // Example body: {"game_record_id":9,"roles":[…]}. An empty roles list still sends
        // "roles":[].
        val body = JSONObjectBuilder.build().apply {
            put("game_record_id", gameId)
            put("roles", roleArray)
        }.create()
        apiService.submitIdentity(
            params,
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), body.toString())
        ).map(ResponseMapper()).compose(RxSchedulers.ioToMain()).subscribeWith(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * 投票接口
     */
    fun vote(toUserId: Long, gameId: Long, round: Int, subscriber: HttpCallback<Any>) {
        val requestParams = RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())
        // vote and startVote send the same body, holding game_record_id, round and target_uid.
        // They differ only in endpoint (updateVote here, submitVote in startVote) and in the
        // result type.
        val params = JSONObjectBuilder.build().apply {
            put("game_record_id", gameId)
            put("round", round)
            put("target_uid", toUserId)
        }.create()
        apiService.updateVote(
            requestParams,
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toString())
        )
            .map(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * 开始投票接口
     */
    fun startVote(toUserId: Long, gameId: Long, round: Int, subscriber: HttpCallback<VoteBean>) {
        val requestParams = RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())
        val params = JSONObjectBuilder.build().apply {
            put("game_record_id", gameId)
            put("round", round)
            put("target_uid", toUserId)
        }.create()
        apiService.submitVote(
            requestParams,
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toString())
        )
            .map(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * 结束游戏
     */
    fun overGame(gameId: Long, win: String, subscriber: HttpCallback<Any>) {
        val requestParams = RequestParams.RequestParamsBuilder().build(MainApplication.getAppContext())
        // The inner object carries the winner only when win is non-empty. An empty win yields {}
        // rather than a "victory" key with an empty string.
        val json = with(JSONObjectBuilder.build()) {
            if (win.isNotEmpty()) {
                put("victory", win)
            }
            create()
        }

        // The winner object is nested, not flattened: gameId 5 with win "x" gives
        // {"game_record_id":5,"xrzl_request":{"victory":"x"}}.
        val params = with(JSONObjectBuilder.build()) {
            put("game_record_id", gameId)
            put("xrzl_request", json)
            create()
        }

        apiService.updateBloodGame(
            requestParams,
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), params.toString())
        )
            .map(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * 获取血之章列表
     */
    fun getBloodList(
        tab: Long, status: Long, page: Int, navigation: Boolean,
        subscriber: HttpCallback<BloodListBean>
    ) {
        // All four filters, including the navigation flag, go into the request parameters. page is
        // passed as given, and no paging state is kept here.
        apiService.getRecommendRooms(
            RequestParams.RequestParamsBuilder().apply {
                put("tab", tab)
                put("status", status)
                put("page", page)
                put("navigation", navigation)
            }.build(MainApplication.getAppContext())
        )
            .map(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(subscriber)
        compositeDisposable.add(subscriber)
    }

    /**
     * 搜索血之章房间
     */
    fun searchRoom(content: String, type: String, page: Int, subscriber: HttpCallback<BasePageBean<SearchBean>>) {
        apiService.searchRooms(
            RequestParams.RequestParamsBuilder().apply {
                put("content", content)
                put("type", type)
                put("page", page)
            }.build(MainApplication.getAppContext())
        )
            .map(ResponseMapper())
            .compose(RxSchedulers.ioToMain())
            .subscribeWith(subscriber)
        compositeDisposable.add(subscriber)
    }
}
