package gift.api

import cn.etouch.retrofit.response.HttpResponse
import i.a.i_2
import s.z.m_2
import s.z.s_2

interface GiftApi {

    /**
     * Param values may be null. The response body is left untyped.
     */
    @m_2("api/auth/gift/group")
    fun getGiftGroup(
        @s_2 params: Map<String, @JvmSuppressWildcards Any?>
    ): i_2<HttpResponse<Any?>>

}
