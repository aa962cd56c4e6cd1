package app.fans.gift

import androidx.lifecycle.LiveData
import app.http.callback.ResultCallback2
import app.http.client.ApiClient
import app.http.client.TypedRequest
import app.http.error.ApiException
import app.lifecycle.bind.LifecycleBinder
import app.net.ApiResult
import app.net.ApiUrls
import app.net.RequestParams
import app.util.AppContext
import cn.seltarel.venus.bean.RelationBean
import d.n.d0
import d.n.v
import com.trello.rxlifecycle2.LifecycleProvider

class FansRelationViewModel: d0() {
    /**
     * Each call returns a new LiveData that stays empty until the response arrives. The request is
     * tied to provider's lifecycle.
     */
    fun <T> getRelationLiveData(provider: LifecycleProvider<T>, uid: Long): LiveData<ApiResult<RelationBean>> {
        val liveData = v<ApiResult<RelationBean>>()

        val map = RequestParams().apply { put("target_uid", uid) }.build(AppContext.get())

        LifecycleBinder.bindTo(provider, ApiClient.client().request(ApiUrls.RELATION, "",
                map, TypedRequest(RelationBean::class.java)),
                RelationCallback(liveData))
        return liveData
    }

    /**
     * The emitted Boolean reports whether the request succeeded, not the value the server
     * returned.
     */
    fun <T> getFollowStateLiveData(provider: LifecycleProvider<T>, uid: Long): LiveData<Boolean> {
        val liveData = v<Boolean>()
        val map = RequestParams().apply { put("target_uid", uid) }.build(AppContext.get())
        LifecycleBinder.bindTo(provider,
                ApiClient.client().requestBoolean(ApiUrls.RELATION, "",
                        map, TypedRequest(Boolean::class.java)) , FollowStateCallback(liveData))
        return liveData
    }

    class FollowStateCallback(private val liveData: v<Boolean>): ResultCallback2<Boolean>() {
        override fun onSuccess(result: Boolean?) {
            super.onSuccess(result)
            liveData.b(true)
        }

        override fun onFailure(e: ApiException?) {
            super.onFailure(e)
            liveData.b(false)
        }
    }

    /**
     * Both outcomes are wrapped in ApiResult. A failure carries the exception, which may be null,
     * and a success carries a possibly null RelationBean.
     */
    class RelationCallback(private val liveData: v<ApiResult<RelationBean>>): ResultCallback2<RelationBean>() {
        override fun onSuccess(result: RelationBean?) {
            super.onSuccess(result)
            liveData.b(ApiResult.success(result))
        }

        override fun onFailure(e: ApiException?) {
            super.onFailure(e)
            liveData.b(ApiResult.failure(e))
        }
    }
}
