/*
 * Declares the room-game endpoints as Retrofit calls returning an Observable of HttpResponse.
 * Every call takes a query map, and the write calls also take a RequestBody. The vote and start
 * calls come in POST/PUT pairs on one path, so the HTTP method alone tells the server which action
 * is meant. Only the POST variants return typed results; the PUT ones return Any.
 */
package app.voice.room.game.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.im.bean.room.VoteBean
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.room.BloodInfo
import cn.seltarel.venus.bean.room.BloodListBean
import cn.seltarel.venus.bean.room.MikeRole
import cn.seltarel.venus.bean.room.SearchBean
import cn.seltarel.venus.bean.room.StartBloodBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * 血染钟楼 接口
 */
// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface BloodGameApi {

    @GET("api/auth/voice/room/recommend")
    fun getRecommendRooms(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<BloodListBean>>

    @GET("api/auth/creator/tools/room/game")
    fun getRoomGameInfo(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<BloodInfo>>

    /**
     * Search results come wrapped in BasePageBean, unlike the other reads here.
     */
    @GET("api/auth/search")
    fun searchRooms(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<BasePageBean<SearchBean>>>

    /**
     * Answers with a list of MikeRole rather than a single object.
     */
    @POST("api/auth/voice/room/game/xrzl/identity")
    fun submitIdentity(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<List<MikeRole>>>

    @POST("api/auth/voice/room/game/xrzl/vote")
    fun submitVote(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<VoteBean>>

    @PUT("api/auth/voice/room/game/xrzl/vote")
    fun updateVote(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<Any>>

    @POST("api/auth/voice/room/game/xrzl")
    fun startBloodGame(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<StartBloodBean>>

    @PUT("api/auth/voice/room/game/xrzl")
    fun updateBloodGame(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<Any>>

}
