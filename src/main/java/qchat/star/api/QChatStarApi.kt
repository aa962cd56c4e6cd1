/*
 * Declares the HTTP calls the app makes for stars and their parts, served through a Retrofit
 * proxy; no request is sent until a returned Observable is subscribed. Every path is relative, so
 * it resolves against the base URL of the Retrofit instance that builds the proxy. The calls fall
 * into groups: a friends page, server read and write, a channel update, identify listing, changes
 * and priority, and member apply, invite, leave and kick. Writes take a ready-made okhttp
 * RequestBody, so the caller picks its encoding and media type.
 */
package qchat.star.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatChannelInfoBean
import cn.seltarel.venus.bean.QChatIdentifyBean
import cn.seltarel.venus.bean.QChatIdentifyDetailInfoBean
import cn.seltarel.venus.bean.QChatIdentifyInfoBean
import cn.seltarel.venus.bean.QChatStarGuideBean
import cn.seltarel.venus.bean.QChatStarHomeInfoBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import cn.seltarel.venus.bean.func.FriendBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints for stars (servers), channels, identities and membership. Each returns an
 * Observable of HttpResponse. Retrofit turns each QueryMap entry into a query parameter, with the
 * value converted to a string.
 */
// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface QChatStarApi {

    /**
     * The page is typed nullable, so a successful response may carry no page at all.
     */
    @GET("api/auth/friends")
    fun getFriends(
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<BasePageBean<FriendBean>?>>

    @GET("api/auth/qchat/server/guide")
    fun getServerGuide(
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<QChatStarGuideBean>>

    /**
     * Home and visit share one response type and differ only in the last path segment.
     */
    @GET("api/auth/qchat/server/{serverId}/home")
    fun getServerHome(
        @Path("serverId") serverId: Long,
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<QChatStarHomeInfoBean>>

    @GET("api/auth/qchat/server/{serverId}/visit")
    fun getServerVisit(
        @Path("serverId") serverId: Long,
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<QChatStarHomeInfoBean>>

    /**
     * Detail returns the same QChatStarInfoBean type that create and update return.
     */
    @GET("api/auth/qchat/server/{serverId}/detail")
    fun getServerDetail(
        @Path("serverId") serverId: Long,
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<QChatStarInfoBean>>

    /**
     * Create and update share one path and differ only in method, POST against PUT; with no path
     * id, the star being updated can only be named in the body or query map.
     */
    @POST("api/auth/qchat/server")
    fun createServer(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody,
    ): Observable<HttpResponse<QChatStarInfoBean?>>

    @PUT("api/auth/qchat/server")
    fun updateServer(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody,
    ): Observable<HttpResponse<QChatStarInfoBean>>

    /**
     * Sends no body; the star to remove is named only by the serverId path segment.
     */
    @DELETE("api/auth/qchat/server/{serverId}")
    fun deleteServer(
        @Path("serverId") serverId: Long,
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<Any>>

    /**
     * Returns a BasePageBean of star infos; any paging or filter arguments can only travel through
     * the query map.
     */
    @GET("api/auth/qchat/server/page")
    fun getServerPage(
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<BasePageBean<QChatStarInfoBean>>>

    /**
     * The channel update has no path id either, so the channel is identified by the body or the
     * query map.
     */
    @PUT("api/auth/qchat/channel")
    fun updateChannel(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody,
    ): Observable<HttpResponse<QChatChannelInfoBean>>

    @GET("api/auth/qchat/identify")
    fun getQChatIdentify(
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<QChatIdentifyBean>>

    /**
     * Identify calls use a roleId path segment for detail and delete, while create and update rely
     * on the body.
     */
    @GET("api/auth/qchat/identify/{roleId}/detail")
    fun getIdentifyDetail(
        @Path("roleId") roleId: Long,
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<QChatIdentifyDetailInfoBean>>

    @POST("api/auth/qchat/identify")
    fun createIdentify(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody?,
    ): Observable<HttpResponse<QChatIdentifyInfoBean?>>

    @PUT("api/auth/qchat/identify")
    fun updateIdentify(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody?,
    ): Observable<HttpResponse<QChatIdentifyInfoBean?>>

    /**
     * Reorders identities in one call; the typed result is Any, so the reply is not parsed into a
     * bean.
     */
    @PUT("api/auth/qchat/identify/priority")
    fun updateIdentifyPriority(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody?,
    ): Observable<HttpResponse<Any>>

    @DELETE("api/auth/qchat/identify/{roleId}")
    fun deleteIdentify(
        @Path("roleId") roleId: Long,
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<Any>>

    /**
     * Apply, invite, leave and kick are all POSTs with a body and a nullable Any result, so a
     * success may carry null data.
     */
    @POST("api/auth/qchat/member/apply")
    fun applyMember(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody?,
    ): Observable<HttpResponse<Any?>>

    @POST("api/auth/qchat/member/invite")
    fun inviteMember(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody?,
    ): Observable<HttpResponse<Any?>>

    @POST("api/auth/qchat/member/leave")
    fun leaveMember(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody?,
    ): Observable<HttpResponse<Any?>>

    @POST("api/auth/qchat/member/kick")
    fun kickMember(
        @QueryMap params: Map<String, Any>,
        @Body body: RequestBody?,
    ): Observable<HttpResponse<Any?>>

    /**
     * Privacy returns the same QChatIdentifyDetailInfoBean type as the identify detail call, but
     * it is keyed by serverId instead of roleId.
     */
    @GET("api/auth/qchat/server/{serverId}/privacy")
    fun getServerPrivacy(
        @Path("serverId") serverId: Long,
        @QueryMap params: Map<String, Any>,
    ): Observable<HttpResponse<QChatIdentifyDetailInfoBean>>
}
