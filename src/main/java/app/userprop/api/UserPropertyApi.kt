/*
 * Retrofit endpoint that posts user property settings: the map goes into the query string, content
 * is the raw body, and the reply arrives as an Observable.
 */
package app.userprop.api

import cn.etouch.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface UserPropertyApi {
    @POST("api/auth/user/setting/property/safe")
    fun postUserSettingPropertySafe(@QueryMap params: Map<String, @JvmSuppressWildcards Any?>,
                                    @retrofit2.http.Body content: RequestBody): Observable<HttpResponse<Any?>>
}
