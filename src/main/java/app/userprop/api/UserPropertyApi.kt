package app.userprop.api

import cn.etouch.retrofit.response.HttpResponse
import i.a.i_2
import o.b0
import s.z.m_2
import s.z.s_2

interface UserPropertyApi {
    @m_2("api/auth/user/setting/property/safe")
    fun postUserSettingPropertySafe(@s_2 params: Map<String, @JvmSuppressWildcards Any?>,
                                    @s.z.a content: b0): i_2<HttpResponse<Any?>>
}
