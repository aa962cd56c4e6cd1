/*
 * Sends one microphone-seat operation to the server as a JSON POST, keeping each request's
 * subscription in a shared CompositeDisposable so dispose() cancels them all together.
 */
package app.lantaren.mike

import app.lifecycle.bind.LifecycleBinder
import app.request.RequestParams
import app.base.net.transform.ResponseMapper
import app.util.JsonBuilder
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.RxSchedulers
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.MikeResult
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class MikeModel : LifecycleBinder() {

    private val service: MikeService = RetrofitManager.getInstance().retrofit.create(MikeService::class.java)
    private val disposables = CompositeDisposable()

    fun operateMike(recordId: Long, mike: Int, operate: String, subscriber: HttpCallback<MikeResult>) {
        // Query parameters come from the application context, so this call does not depend on any
        // particular screen.
        val query = RequestParams.RequestParamsBuilder().build(MainApplication.appContext)

        val builder = JsonBuilder.create()
        builder.put("operate_type", operate)
        builder.put("mike", mike)
        builder.put("record_id", recordId)
        val json = builder.json
        // The body is the JSON object built above, for example
        // {"operate_type":"UP","mike":2,"record_id":7}.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.toString())
        service.postMike(query, body)
                .compose(ResponseMapper())
                .compose(RxSchedulers.ioToMain())
                .subscribe(subscriber)
        // The cast requires that the callback also implement Disposable; otherwise a
        // ClassCastException is thrown after the request is already subscribed.
        disposables.add(subscriber as Disposable)
    }

    fun dispose() {
        // A disposed CompositeDisposable disposes anything added later at once, so operateMike
        // calls made after this are cancelled immediately.
        disposables.dispose()
    }
}
