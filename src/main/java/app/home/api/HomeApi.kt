package app.home.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.home.HomePageBean
import i.a.i
import s.z.f
import s.z.s

/**
 * Created from the default Retrofit instance, so the path resolves against its base URL.
 */
interface HomeApi {
    /**
     * 请求首页
     */
    @f("api/auth/homePage")
    fun getHomePage(@s params: Map<String, Any>): i<HttpResponse<HomePageBean>>
}
