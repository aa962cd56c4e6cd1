package g.c.f.x.o.p.room.model

import app.lib.net.RetrofitManager
import app.lib.net.callback.HttpCallback
import app.lib.net.rx.ResponseMapper
import app.lib.net.rx.RxSchedulers
import app.lifecycle.bind.LifecycleBinder
import app.json.JsonUtil
import app.main.feature.http.CombineInfoMapper
import app.main.feature.http.RequestParams
import app.voice.room.api.RoomApi
import cn.seltarel.im.bean.room.RoomSummary
import cn.seltarel.venus.bean.GameEffectBean
import cn.seltarel.venus.bean.LantaRenCombineInfo
import o.b0
import o.v
import com.trello.rxlifecycle2.LifecycleProvider

internal class CreateRoomModel<T>(lifecycleProvider: LifecycleProvider<T>) : LifecycleBinder(lifecycleProvider) {

    private val apiService = RetrofitManager.getInstance()
        .provideRetrofit()
        .a(RoomApi::class.java)

    private val disposables = i.a.p.a()

    /**
     * Presenters call this from clear(); every request here first adds its subscriber to
     * disposables.
     */
    fun dispose() {
        disposables.a()
    }

    fun getGameEffects(subscriber: HttpCallback<List<GameEffectBean>>) {
        val params = RequestParams.RequestParamsBuilder().build(context)
        apiService.getTemplates(params)
            .a(ResponseMapper())
            .a(RxSchedulers.applySchedulers())
            .c(subscriber)

        // The cast runs after the request has already been subscribed, so the callback must also
        // be an i.a.p.b or this throws with the call still in flight.
        disposables.b(subscriber as i.a.p.b)
    }

    fun updateRoomSummary(summary: RoomSummary, subscriber: HttpCallback<RoomSummary>) {
        val params = RequestParams.RequestParamsBuilder().build(context)
        val body = b0.a(v.b("application/json; charset=utf-8"), JsonUtil.toJson(summary))
        apiService.createRoom(params, body)
            .a(ResponseMapper())
            .a(RxSchedulers.applySchedulers())
            .c(subscriber)
        disposables.b(subscriber as i.a.p.b)
    }

    fun getRoomSummary(roomId: Long?, subscriber: HttpCallback<RoomSummary>) {

        val paramsBuilder = RequestParams.RequestParamsBuilder()
        // With a null roomId no "id" parameter is sent at all, not an empty one.
        if (roomId != null) {
            paramsBuilder.params("id", roomId)
        }
        val params = paramsBuilder.build(context)
        apiService.getRoom(params)
            .a(ResponseMapper())
            .a(RxSchedulers.applySchedulers())
            .c(subscriber)
        disposables.b(subscriber as i.a.p.b)
    }

    fun createRoom(summary: RoomSummary, subscriber: HttpCallback<LantaRenCombineInfo>) {
        val params = RequestParams.RequestParamsBuilder().build(context)
        val body = b0.a(v.b("application/json; charset=utf-8"), JsonUtil.toJson(summary))
        apiService.updateRoomLive(params, body)
            .a(CombineInfoMapper())
            .a(RxSchedulers.applySchedulers())
            .c(subscriber)
        disposables.b(subscriber as i.a.p.b)
    }
}
