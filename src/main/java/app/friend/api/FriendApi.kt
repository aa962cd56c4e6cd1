/*
 * Declares the Retrofit endpoints for following a user, unfollowing a user and fetching a page of
 * recommended users. Each endpoint takes its query parameters as a map and returns an RxJava
 * Observable of the wrapped response. Follow and unfollow share one path and differ only in HTTP
 * method.
 */
package app.friend.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.friend.VenuesFriendBean

import io.reactivex.Observable

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface FriendApi {

    @POST("api/auth/attentions")
    fun follow(@QueryMap params: Map<String, Any>): Observable<HttpResponse<Any>>

    @DELETE("api/auth/attentions")
    fun unfollow(@QueryMap params: Map<String, Any>): Observable<HttpResponse<Any>>

    @GET("api/auth/user/recommemd")
    fun getRecommendedUsers(@QueryMap params: Map<String, Any>): Observable<HttpResponse<BasePageBean<VenuesFriendBean>>>
}
