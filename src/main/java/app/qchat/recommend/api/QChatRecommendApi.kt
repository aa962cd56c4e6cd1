package app.qchat.recommend.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface QChatRecommendApi {
    @GET("api/auth/qchat/recommend/feeds")
    fun fetchQChatRecommendFeeds(@QueryMap params: Map<String, Any>
    ): Observable<HttpResponse<BasePageBean<QChatStarInfoBean>>>
}
