/*
 * Declares the game endpoints as Retrofit calls returning Observables of HttpResponse: a GET of
 * game details driven by query parameters, and a POST of a praise that takes query parameters plus
 * a request body.
 */
package app.game.detail.service

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.game.GameDetailBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface GameDetailApi {

    @GET("api/auth/user/game/details")
    fun getGameDetail(@QueryMap params: Map<String, Any>): Observable<HttpResponse<GameDetailBean>>

    @POST("api/auth/creator/tools/game/praise")
    fun praiseGame(@QueryMap params: Map<String, Any>, @Body requestBody: RequestBody):
        Observable<HttpResponse<Any>>
}
