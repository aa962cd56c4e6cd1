/*
 * Sends the room-background history and delete requests and hands their results to an HttpCallback
 * supplied by the caller. Each call builds its parameters with RequestParamsBuilder and runs the
 * Retrofit call through ResponseMapper and RxSchedulers.io. The result is delivered on the Android
 * main thread, and the callback is recorded as the cancellable subscription.
 */
package app.remote.api

import android.content.Context
import app.request.RequestParams
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import cn.seltarel.venus.bean.LantaRenBgBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class BgHistoryModel {

    private val service: RoomBackgroundApi = RetrofitManager.getInstance().retrofit.create(RoomBackgroundApi::class.java)
    /**
     * Holds only the latest request's callback; starting a second request replaces the first, so
     * cancelRequest can dispose only that one.
     */
    var subscription: Disposable? = null

    fun loadHistory(context: Context, roomId: Long, subscriber: HttpCallback<MutableList<LantaRenBgBean>>) {
        val params: MutableMap<String, Any> = RequestParams.RequestParamsBuilder().apply {
            put("room_id", roomId)
        }.build(context)
        service.fetchRoomBackgrounds(params)
            .compose(ResponseMapper())
            .compose(RxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
        subscription = subscriber
    }

    fun requestDelete(context: Context, ids: MutableList<Long>, subscriber: HttpCallback<Boolean>) {
        val params: MutableMap<String, Any> = RequestParams.RequestParamsBuilder()
            .apply {
                val builder = StringBuilder()
                for (s in ids) {
                    builder.append(s.toString()).append(",")
                }
                // Each id is followed by a comma, so ids 3 and 8 become "3,8," with a trailing
                // comma; the StringBuilder object itself is put, not a String.
                put("ids", builder)
            }
            .build(context)
        service.removeRoomBackground(params)
            .compose(ResponseMapper())
            .compose(RxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
        subscription = subscriber
    }

    fun cancelRequest() {
        // Disposes the latest subscription unless it is already disposed.
        subscription?.takeIf { !it.isDisposed }?.dispose()
    }
}
