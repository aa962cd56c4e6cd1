/*
 * Requests the relation for a target uid and exposes the outcome as LiveData, with the network
 * call bound to the caller's lifecycle provider. Each call makes a new LiveData and a new request,
 * and nothing is cached in the ViewModel. Both getters hit the same RELATION endpoint with the
 * same target_uid parameter. They differ only in how the body is typed and what they publish: an
 * ApiResult wrapping a RelationBean, or a plain Boolean.
 */
package app.fans.gift

import androidx.lifecycle.LiveData
import app.core.common.net.callback.ResultCallback2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.net.ApiException
import app.lifecycle.bind.LifecycleBinder
import app.net.ApiResult
import app.core.feature.api.ApiUrls
import app.request.RequestParams
import app.util.AppContext
import cn.seltarel.venus.bean.RelationBean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.trello.rxlifecycle2.LifecycleProvider

class FansRelationViewModel: ViewModel() {
    fun <T> getRelationLiveData(provider: LifecycleProvider<T>, uid: Long): LiveData<ApiResult<RelationBean>> {
        val liveData = MutableLiveData<ApiResult<RelationBean>>()

        val map = RequestParams().apply { put("target_uid", uid) }.build(AppContext.get())

        LifecycleBinder.bindTo(provider, ApiClient.getInstance().request(ApiUrls.RELATION, "",
                map, TypedRequest(RelationBean::class.java)),
                RelationCallback(liveData))
        return liveData
    }

    fun <T> getFollowStateLiveData(provider: LifecycleProvider<T>, uid: Long): LiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        val map = RequestParams().apply { put("target_uid", uid) }.build(AppContext.get())
        LifecycleBinder.bindTo(provider,
                ApiClient.getInstance().request(ApiUrls.RELATION, "",
                        map, TypedRequest(Boolean::class.java)) , FollowStateCallback(liveData))
        return liveData
    }

    class FollowStateCallback(private val liveData: MutableLiveData<Boolean>): ResultCallback2<Boolean>() {
        override fun onSuccess(result: Boolean?) {
            super.onSuccess(result)
            // Publishes true for any success, even when the parsed result is false or null; only
            // onError yields false.
            liveData.setValue(true)
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            liveData.setValue(false)
        }
    }

    class RelationCallback(private val liveData: MutableLiveData<ApiResult<RelationBean>>): ResultCallback2<RelationBean>() {
        override fun onSuccess(result: RelationBean?) {
            super.onSuccess(result)
            // Success and failure share one stream, so an observer checks the ApiResult instead of
            // subscribing twice; the exception passed to failure may be null.
            liveData.setValue(ApiResult.success(result))
        }

        override fun onError(e: ApiException?) {
            super.onError(e)
            liveData.setValue(ApiResult.failure(e))
        }
    }
}
