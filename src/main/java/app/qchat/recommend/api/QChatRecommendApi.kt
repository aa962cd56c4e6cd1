package app.qchat.recommend.api

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import i.a.i_2
import s.z.f_2
import s.z.s_2

interface QChatRecommendApi {
    @f_2("api/auth/qchat/recommend/feeds")
    fun fetchQChatRecommendFeeds(@s_2 params: Map<String, Any>
    ): i_2<HttpResponse<BasePageBean<QChatStarInfoBean>>>
}
