/*
 * Sends a UserPropertySafeBody to UserPropertyApi as a JSON request, together with the common
 * request parameters. The network call runs on the io scheduler, and the result reaches the
 * caller's HttpCallback on the main thread. Each callback is kept in one CompositeDisposable, so
 * dispose() cancels every request still running.
 */
package app.gift.view.property

import app.userprop.api.UserPropertyApi
import app.json.JsonUtil
import app.request.RequestParams
import app.base.net.RetrofitManager
import app.base.net.callback.HttpCallback
import app.base.net.transform.ResponseMapper
import app.base.net.transform.RxSchedulers
import cn.seltarel.venus.MainApplication
import cn.seltarel.venus.bean.UserPropertySafeBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class PropertyRepository {
    private val disposables by lazy {
        CompositeDisposable()
    }
    private val api: UserPropertyApi = RetrofitManager.getInstance().retrofit.create(UserPropertyApi::class.java)

    fun updateProperty(userPropertySafeBody: UserPropertySafeBody,
            subscriber: HttpCallback<Any?>) {
        // The request parameters are built from the application context, so this class needs no
        // Activity.
        val params = RequestParams.Builder().build(MainApplication.getAppContext())

        val userPropertySafeBodyStr = JsonUtil.toJson(userPropertySafeBody)

        // The body is serialized to JSON with the utf-8 charset.
        val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(),
            userPropertySafeBodyStr)
        api.postUserSettingPropertySafe(params, body)
            .map(ResponseMapper<Any?>())
            .compose(RxSchedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
        subscriber.apply {
            // A disposed CompositeDisposable disposes anything added later. After dispose(), new
            // callbacks are cancelled as soon as they are added.
            disposables.add(this)
        }
    }

    fun dispose(){
        disposables.dispose()
    }
}
