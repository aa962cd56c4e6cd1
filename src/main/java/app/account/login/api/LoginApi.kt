package app.account.login.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.AccountInfo
import cn.seltarel.venus.bean.UserInfoBean
import i.a.i_2
import o.RequestBody
import s.z.Body
import s.z.f_2
import s.z.m_2
import s.z.n_2
import s.z.s_2

interface LoginApi {

    @f_2("api/login/ticket")
    fun getLoginTicket(@s_2 query: Map<String, @JvmSuppressWildcards Any>): i_2<HttpResponse<String>>

    @m_2("api/login/third")
    fun loginThird(@s_2 query: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): i_2<HttpResponse<AccountInfo>>

    @m_2("api/login/phone")
    fun loginPhone(@s_2 query: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): i_2<HttpResponse<AccountInfo>>

    @n_2("api/auth/user/info")
    fun updateUserInfo(@s_2 query: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): i_2<HttpResponse<UserInfoBean>>
}
