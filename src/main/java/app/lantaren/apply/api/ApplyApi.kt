package app.lantaren.apply.api

import cn.etouch.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.POST
import retrofit2.http.QueryMap

// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface ApplyApi {

    // 接受申请语音房间麦位
    @POST("api/auth/qchat/member/apply/accept")
    fun acceptApply(@QueryMap params: Map<String, Any>, @retrofit2.http.Body body: RequestBody): Observable<HttpResponse<Any>>

    // 拒绝申请语音房间麦位
    @POST("api/auth/qchat/member/apply/reject")
    fun rejectApply(@QueryMap params: Map<String, Any>, @retrofit2.http.Body body: RequestBody): Observable<HttpResponse<Any>>
}
