package app.userprofile.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.GameTemplateCommonBean
import i.a.i_2
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface UserProfileApi {
    @GET("api/auth/user/statistic")
    fun getStatistic(@QueryMap params: Map<String, Any>): i_2<HttpResponse<BasePageBean<GameTemplateCommonBean?>?>>
}
