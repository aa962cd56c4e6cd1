package app.qchat.recommend.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface QChatRecommendApi {
    @GET("api/auth/qchat/recommend/feeds")
    fun fetchQChatRecommendFeeds(@QueryMap params: Map<String, Any>
    ): Observable<HttpResponse<BasePageBean<QChatStarInfoBean>>>
}
