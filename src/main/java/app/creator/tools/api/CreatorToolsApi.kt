/*
 * The read calls are GETs that carry only query parameters. Delete, update, push and dun are
 * POSTs. Update, push and dun also send a RequestBody that the caller builds, while delete keeps
 * its fields in the query string. Each response is wrapped in HttpResponse. Delete and dun leave
 * the payload typed as Any.
 */
package app.creator.tools.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.creator.GameFixedResourcesBean
import cn.seltarel.venus.bean.creator.center.GameTemplateBean
import cn.seltarel.venus.bean.creator.game.CreatorAuthorInfoBean
import cn.seltarel.venus.bean.creator.game.GameBasicInfoBean
import cn.seltarel.venus.bean.creator.game.GamePublishSuccessBean
import cn.seltarel.venus.bean.creator.game.save.SaveGameDraftBean
import cn.seltarel.venus.bean.creator.game.template.GameCategoryBean

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints for the creator tools. Every call takes its arguments as a query map and
 * returns an RxJava Observable of HttpResponse.
 */
// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface CreatorToolsApi {

    /**
     * The map values are typed as nullable, but Retrofit rejects a query map that holds a null
     * value. Callers must leave such keys out.
     */
    @GET("api/auth/creator/tools/author")
    fun getAuthorInfo(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<CreatorAuthorInfoBean>>

    @POST("api/auth/creator/tools/game/delete")
    fun deleteGame(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<Any>>

    /**
     * Details and list return the same bean type, so both template screens read the same fields
     * from them.
     */
    @GET("api/auth/creator/tools/game/details")
    fun getGameDetails(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<ArrayList<GameTemplateBean>>>

    @GET("api/auth/creator/tools/game/list")
    fun getGameList(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<ArrayList<GameTemplateBean>>>

    @GET("api/auth/creator/tools/init")
    fun getGameInfo(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<GameBasicInfoBean>>

    /**
     * The returned SaveGameDraftBean has the same type that GameDraftView.showDraftSaved accepts.
     */
    @POST("api/auth/creator/tools/update")
    fun saveGameDraft(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<SaveGameDraftBean>>

    @POST("api/auth/creator/tools/push")
    fun publishGame(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<GamePublishSuccessBean>>

    @GET("api/auth/creator/tools/fixed/resources")
    fun getFixedResources(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<GameFixedResourcesBean>>

    @GET("api/auth/creator/tools/game/category")
    fun getGameCategories(@QueryMap params: Map<String, Any?>): Observable<HttpResponse<ArrayList<GameCategoryBean>>>

    @POST("api/auth/dun")
    fun verifyDun(@QueryMap params: Map<String, Any?>, @Body body: RequestBody): Observable<HttpResponse<Any>>

}
