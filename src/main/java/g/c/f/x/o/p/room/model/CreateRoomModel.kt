/*
 * Wraps the RoomApi Retrofit service for the room screens. Each public method builds request
 * parameters, may serialize a RoomSummary into a JSON body, maps the response, applies the shared
 * schedulers and subscribes the caller's HttpCallback. Every subscribed callback goes into one
 * CompositeDisposable, so a single dispose call cancels all requests still running; the presenters
 * call it from their clear.
 */
package g.c.f.x.o.p.room.model

import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import app.lifecycle.bind.LifecycleBinder
import app.json.JsonUtil
import app.main.feature.http.CombineInfoMapper
import app.request.RequestParams
import app.voice.room.api.RoomApi
import cn.seltarel.im.bean.room.RoomSummary
import cn.seltarel.venus.bean.GameEffectBean
import cn.seltarel.venus.bean.LantaRenCombineInfo
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.trello.rxlifecycle2.LifecycleProvider

internal class CreateRoomModel<T>(lifecycleProvider: LifecycleProvider<T>) : LifecycleBinder(lifecycleProvider) {

    /**
     * Built once per model instance from the shared Retrofit singleton, so the presenters do not
     * share one service object.
     */
    private val apiService = RetrofitManager.getInstance()
        .retrofit
        .create(RoomApi::class.java)

    /**
     * Holds every callback subscribed by the request methods. clear() disposes them but leaves the
     * container usable, so new requests can still be started after dispose.
     */
    private val disposables = CompositeDisposable()

    fun dispose() {
        disposables.clear()
    }

    fun getGameEffects(subscriber: HttpCallback<List<GameEffectBean>>) {
        val params = RequestParams.RequestParamsBuilder().build(context)
        apiService.getTemplates(params)
            .map(ResponseMapper())
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(subscriber)

        // The cast runs after the request has already been subscribed, so the callback must also
        // be a Disposable or this throws with the call still in flight.
        disposables.add(subscriber as Disposable)
    }

    fun updateRoomSummary(summary: RoomSummary, subscriber: HttpCallback<RoomSummary>) {
        val params = RequestParams.RequestParamsBuilder().build(context)
        // The whole summary is serialized to JSON and sent as the request body; createRoom sends
        // the same media type.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(summary))
        // Posts to the createRoom endpoint, and the callback receives the RoomSummary that
        // ResponseMapper extracts.
        apiService.createRoom(params, body)
            .map(ResponseMapper())
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(subscriber)
        disposables.add(subscriber as Disposable)
    }

    fun getRoomSummary(roomId: Long?, subscriber: HttpCallback<RoomSummary>) {

        val paramsBuilder = RequestParams.RequestParamsBuilder()
        // The id parameter is added only when roomId is non-null. With null, getRoom is called
        // with just the base parameters.
        if (roomId != null) {
            paramsBuilder.put("id", roomId)
        }
        val params = paramsBuilder.build(context)
        apiService.getRoom(params)
            .map(ResponseMapper())
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(subscriber)
        disposables.add(subscriber as Disposable)
    }

    fun createRoom(summary: RoomSummary, subscriber: HttpCallback<LantaRenCombineInfo>) {
        val params = RequestParams.RequestParamsBuilder().build(context)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(summary))
        // This method posts to updateRoomLive and maps with CombineInfoMapper rather than
        // ResponseMapper, so the callback receives a LantaRenCombineInfo.
        apiService.updateRoomLive(params, body)
            .map(CombineInfoMapper())
            .compose(RxSchedulers.applySchedulers())
            .subscribeWith(subscriber)
        disposables.add(subscriber as Disposable)
    }
}
