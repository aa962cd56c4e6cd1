/*
 * Declares two Retrofit account endpoints: a POST that asks for an SMS code and a PUT that changes
 * the password. Each takes query parameters plus a prebuilt request body.
 */
package app.account.api

import cn.etouch.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.QueryMap
import retrofit2.http.POST
import retrofit2.http.PUT

// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface AccountApi {

    @POST("api/sms")
    fun sendSms(@QueryMap params : Map<String, Any>, @Body body: RequestBody):  Observable<HttpResponse<Any>>

    @PUT("api/auth/user/info/password")
    fun changePassword(@QueryMap params : Map<String, Any>, @Body body: RequestBody):  Observable<HttpResponse<Any>>
}
