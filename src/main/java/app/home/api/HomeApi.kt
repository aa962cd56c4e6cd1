package app.home.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.home.HomePageBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Created from the default Retrofit instance, so the path resolves against its base URL.
 */
// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface HomeApi {
    /**
     * 请求首页
     */
    @GET("api/auth/homePage")
    fun getHomePage(@QueryMap params: Map<String, Any>): Observable<HttpResponse<HomePageBean>>
}
