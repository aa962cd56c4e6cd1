/*
 * Builds request parameters for the fans list and for sending a backpack gift, and issues both
 * through the shared ApiClient. Each request is handed to bind together with its callback. bind
 * comes from LifecycleBinder, which is constructed with the given lifecycle provider.
 */
package app.fans.gift.model

import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.net.ResultCallback
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.lifecycle.bind.LifecycleBinder
import app.util.AppContext
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.FansBean
import com.trello.rxlifecycle2.LifecycleProvider

class FansModel<E>(lifecycleProvider: LifecycleProvider<E>) : LifecycleBinder(lifecycleProvider) {
    fun loadFans(type: String, page: Int, callback: ResultCallback<BasePageBean<FansBean>>) {
        val builder = RequestParams.RequestParamsBuilder()
        builder.add("type", type)
        builder.add("page", page)
        // Each page asks for 20 fans, and page is sent exactly as the caller gave it.
        builder.add("size", 20)
        val params = builder.build(AppContext.get())
        // Casting BasePageBean::class.java is unchecked because of type erasure, so
        // FansBean::class.java is passed separately as the element type.
        bind(
            ApiClient.getInstance().request(
                ApiUrls.FANS_LIST, params,
                TypedRequest(BasePageBean::class.java as Class<BasePageBean<FansBean>>, FansBean::class.java)
            ), callback
        )
    }

    fun sendBackpackGift(backPackDataId: Long, targetUid: Long, callback: ResultCallback<Any>) {
        val builder = RequestParams.RequestParamsBuilder()
        builder.add("back_pack_data_id", backPackDataId)
        builder.add("target_uid", targetUid)
        val params = builder.build(AppContext.get())
        // The send response is typed as Any, so callers get no typed body, only success or
        // failure.
        bind(
            ApiClient.getInstance().request(
                ApiUrls.SEND_BACKPACK_GIFT, params,
                TypedRequest(Any::class.java)
            ), callback
        )
    }
}
