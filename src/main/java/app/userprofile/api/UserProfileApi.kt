package app.userprofile.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.GameTemplateCommonBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface UserProfileApi {
    @GET("api/auth/user/statistic")
    fun getStatistic(@QueryMap params: Map<String, Any>): Observable<HttpResponse<BasePageBean<GameTemplateCommonBean?>?>>
}
