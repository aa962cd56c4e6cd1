package app.lantaren.mike

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.MikeResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

// Retrofit rejects the wildcard Kotlin writes for Map<String, Any> query maps
@JvmSuppressWildcards
interface MikeService {

    /**
     * The query carries the common request parameters; the JSON body holds operate_type, mike and
     * record_id.
     */
    @POST("api/auth/voice/room/mike")
    fun postMike(@QueryMap query: Map<String, Any>, @Body body: RequestBody): Observable<HttpResponse<MikeResult>>
}
