/*
 * Declares the Retrofit endpoints for fetching a login ticket, third-party and phone login, and
 * updating user info. Each call returns an RxJava Observable of a wrapped HttpResponse. Callers
 * pass common query parameters as a map and, for POST and PUT, a prebuilt body.
 */
package app.account.login.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.AccountInfo
import cn.seltarel.venus.bean.UserInfoBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

interface LoginApi {

    @GET("api/login/ticket")
    fun getLoginTicket(@QueryMap query: Map<String, @JvmSuppressWildcards Any>): Observable<HttpResponse<String>>

    @POST("api/login/third")
    fun loginThird(@QueryMap query: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<AccountInfo>>

    @POST("api/login/phone")
    fun loginPhone(@QueryMap query: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<AccountInfo>>

    @PUT("api/auth/user/info")
    fun updateUserInfo(@QueryMap query: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Observable<HttpResponse<UserInfoBean>>
}
