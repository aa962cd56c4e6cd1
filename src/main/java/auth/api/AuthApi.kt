/*
 * Declares the Retrofit POST endpoints for real-name ID verification and for reporting a
 * face-recognition result. Each returns an RxJava Observable of HttpResponse wrapping a String.
 */
package auth.api

import cn.etouch.retrofit.response.HttpResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Both methods send their values as query parameters, and only verifyIdAuth also sends a request
 * body.
 */
interface AuthApi {

    /**
     * 1、实名认证核验
     */
    @POST("api/auth/user/id_auth/verify")
    fun verifyIdAuth(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>,
        @retrofit2.http.Body body: RequestBody
    ): Observable<HttpResponse<String>>

    /**
     * 2、人脸识别结果回调
     */
    @POST("api/auth/user/face/result/callback")
    fun faceResultCallback(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Observable<HttpResponse<String>>

}
