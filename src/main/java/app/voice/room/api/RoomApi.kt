/*
 * Declares the voice-room endpoints as Retrofit calls, each returning an Observable of
 * HttpResponse that sends its request only when subscribed. Every call takes its query parameters
 * as a map, and the write calls add a RequestBody. The live path is shared by POST, GET, PUT and
 * DELETE, so the HTTP method alone tells the server which action is meant.
 */
package app.voice.room.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.im.bean.room.RoomSummary
import cn.seltarel.venus.bean.GameEffectBean
import cn.seltarel.venus.bean.LantaRenCombineInfo
import cn.seltarel.venus.bean.room.ShareBean
import cn.seltarel.venus.bean.room.UserSummary

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * Retrofit throws while building a request if any QueryMap value is null, so drop null entries
 * before calling.
 */
// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface RoomApi {

    /**
     * --创建直播间--
     */
    @PUT("api/auth/voice/room")
    fun createRoom(@QueryMap params: Map<String, Any?>, @Body param: RequestBody): Observable<HttpResponse<RoomSummary>>

    /**
     * Reads the room's users as a UserSummary; the PUT below on the same path writes them and
     * answers with a Boolean.
     */
    @GET("api/auth/voice/room/users")
    fun getRoomUsers(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<UserSummary>>

    @PUT("api/auth/voice/room/users")
    fun updateRoomUsers(@QueryMap params: Map<String, Any?>, @Body param: RequestBody): Observable<HttpResponse<Boolean>>

    /**
     * --获取单个房间信息--
     */
    @GET("api/auth/voice/room")
    fun getRoom(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<RoomSummary>>

    /**
     * --开启直播--
     */
    @POST("api/auth/voice/room/live")
    fun updateRoomLive(@QueryMap params: Map<String, Any?>, @Body param: RequestBody): Observable<HttpResponse<LantaRenCombineInfo>>

    /**
     * Shares the live path with the POST, PUT and DELETE calls around it; this one sends no body.
     */
    @GET("api/auth/voice/room/live")
    fun getRoomLive(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<LantaRenCombineInfo>>

    /**
     * --结束直播--
     */
    @PUT("api/auth/voice/room/live")
    fun closeRoomLive(@QueryMap params: Map<String, Any?>, @Body param: RequestBody?): Observable<HttpResponse<Any>>

    /**
     * 删除直播
     */
    @DELETE("api/auth/voice/room/live")
    fun deleteRoomLive(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<Any>>

    /**
     * 获取推荐直播间
     */
    @GET("api/auth/voice/room/recommend/match")
    fun getRecommendMatch(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<LantaRenCombineInfo>>

    /**
     * Unlike the other paths, this one ends in a slash and sits under creator tools; Retrofit
     * keeps the slash as written when it resolves the path against the base URL.
     */
    @GET("api/auth/creator/tools/user/templates/")
    fun getTemplates(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<List<GameEffectBean>>>

    /**
     * 获取分享列表
     */
    @POST("api/auth/voice/room/live/share")
    fun getShareInfo(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<ShareBean>>

}
