/*
 * Wraps the room endpoints of RoomApi: each request method builds parameters with the application
 * context, calls one endpoint, maps the reply through ResponseMapper, applies the shared
 * schedulers and subscribes a callback that receives the result. The read calls send only the
 * built parameter map, while closeRecord and setRecordOption send that map plus a JSON body. All
 * subscribers go into one CompositeDisposable, so an owner can make requests in any order and call
 * dispose() once when it is done.
 */
package app.lantaren.room

import app.request.RequestParams
import app.network.ResponseCallback
import app.lifecycle.model.BaseModel
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import app.util.JsonBuilder
import app.voice.room.api.RoomApi
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.LantaRenCombineInfo
import cn.seltarel.venus.bean.room.ShareBean
import cn.seltarel.venus.bean.room.UserSummary
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import io.reactivex.disposables.CompositeDisposable

/**
 * Each request's callback is handed to compositeDisposable, and dispose() calls
 * compositeDisposable.clear(), so owners reach every request through dispose().
 */
class LantaRenModel : BaseModel() {

    val compositeDisposable = CompositeDisposable()
    /**
     * Built from the shared Retrofit instance when the model is created, so each model holds its
     * own proxy.
     */
    val roomApi: RoomApi = RetrofitManager.getInstance().retrofit.create(RoomApi::class.java)

    fun getUserSummary(target: Long, callback: HttpCallback<UserSummary>) {
        val params = RequestParams()
        params.add("target_uid", target)
        roomApi.getRoomUsers(params.build(MainApplication.getAppContext()))
                .map(ResponseMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(callback)
        compositeDisposable.add(callback)
    }

    fun getRoomInfo(session: Long, callback: HttpCallback<LantaRenCombineInfo>) {
        val params = RequestParams()
        params.add("room_id", session)
        roomApi.getRoomLive(params.build(MainApplication.getAppContext()))
                .map(ResponseMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(callback)
        compositeDisposable.add(callback)
    }

    fun deleteRecord(id: Long) {
        val params = RequestParams()
        params.add("record_id", id)
        // No callback is taken here: a bare ResponseCallback consumes the reply, so the caller is
        // not told whether the delete worked.
        val subscriber = ResponseCallback<Any>()
        roomApi.deleteRoomLive(params.build(MainApplication.getAppContext()))
                .map(ResponseMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(subscriber)
        compositeDisposable.add(subscriber)
    }

    fun closeRecord(id: Long, callback: HttpCallback<Any>) {
        // Unlike the read calls, the built parameters travel as a separate argument and record_id
        // goes in a JSON body.
        val maps = RequestParams().build(MainApplication.getAppContext())
        val param = JsonBuilder.create()
        param.put("record_id", id)
        val paramEntity = param.json
        // The JSON object is sent as its string form with a UTF-8 JSON media type.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), paramEntity.toString())
        roomApi.closeRoomLive(maps, body)
                .map(ResponseMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(callback)
        compositeDisposable.add(callback)
    }

    fun setRecordOption(uid: Long, recordId: Long, option: Boolean, callback: HttpCallback<Boolean>) {
        val maps = RequestParams().build(MainApplication.getAppContext())
        val param = JsonBuilder.create()
        param.put("record_id", recordId)
        param.put("target_uid", uid)
        // opt is inverted from option: setRecordOption(5, 9, true, cb) sends record_id 9,
        // target_uid 5 and opt 0, while option false sends opt 1.
        param.put("opt", if (option) 0 else 1)
        val paramEntity = param.json
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), paramEntity.toString())
        roomApi.updateRoomUsers(maps, body)
                .map(ResponseMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(callback)
        compositeDisposable.add(callback)
    }

    fun getModelRoom(modelId: Long, callback: HttpCallback<LantaRenCombineInfo>) {
        val params = RequestParams()
        // A modelId of 0 leaves model_id out entirely, so the request carries only the common
        // parameters.
        if (modelId != 0L) params.add("model_id", modelId)
        roomApi.getRecommendMatch(params.build(MainApplication.getAppContext()))
                .map(ResponseMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(callback)
        compositeDisposable.add(callback)
    }

    fun getShareInfo(room: Long, callback: HttpCallback<ShareBean>) {
        val params = RequestParams()
        params.add("record_id", room)
        roomApi.getShareInfo(params.build(MainApplication.getAppContext()))
                .map(ResponseMapper())
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(callback)
        compositeDisposable.add(callback)
    }

    fun dispose() {
        // clear() disposes every pending subscriber but, unlike CompositeDisposable.dispose(),
        // leaves the container usable, so later requests on this model are still tracked.
        compositeDisposable.clear()
    }

}
