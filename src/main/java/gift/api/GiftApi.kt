/*
 * Retrofit endpoint that posts query parameters to fetch a gift group and returns an untyped
 * response body.
 */
package gift.api

import cn.etouch.retrofit.response.HttpResponse
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface GiftApi {

    @POST("api/auth/gift/group")
    fun getGiftGroup(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Observable<HttpResponse<Any?>>

}
