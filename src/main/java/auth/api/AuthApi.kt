package auth.api

import cn.etouch.retrofit.response.HttpResponse
import i.a.i_2
import o.b0
import s.z.m_2
import s.z.s_2

/**
 * Identity verification endpoints; each call sends the params map and yields a String payload
 * wrapped in HttpResponse.
 */
interface AuthApi {

    /**
     * 1、实名认证核验
     */
    @m_2("api/auth/user/id_auth/verify")
    fun verifyIdAuth(
        @s_2 params: Map<String, @JvmSuppressWildcards Any>,
        @s.z.a body: b0
    ): i_2<HttpResponse<String>>

    /**
     * 2、人脸识别结果回调
     */
    @m_2("api/auth/user/face/result/callback")
    fun faceResultCallback(
        @s_2 params: Map<String, @JvmSuppressWildcards Any>
    ): i_2<HttpResponse<String>>

}
