package app.account.api

import cn.etouch.retrofit.response.HttpResponse
import i.a.i_2
import o.b0
import retrofit2.http.Body
import retrofit2.http.QueryMap
import s.z.m_2
import s.z.n_2

interface AccountApi {

    @m_2("api/sms")
    fun sendSms(@QueryMap params : Map<String, Any>, @Body body: b0):  i_2<HttpResponse<Any>>

    @n_2("api/auth/user/info/password")
    fun changePassword(@QueryMap params : Map<String, Any>, @Body body: b0):  i_2<HttpResponse<Any>>
}
