package app.userprofile.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.GameTemplateCommonBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface UserProfileApi {
    @GET("api/auth/user/statistic")
    fun getStatistic(@QueryMap params: Map<String, Any>): Observable<HttpResponse<BasePageBean<GameTemplateCommonBean?>?>>
}
