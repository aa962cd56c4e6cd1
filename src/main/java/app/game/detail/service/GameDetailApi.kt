package app.game.detail.service

import cn.etouch.retrofit.response.HttpResponse
import cn.seltarel.venus.bean.game.GameDetailBean
import i.a.i_2
import o.b0
import s.z.a
import s.z.f_2
import s.z.m_2
import s.z.s_2

interface GameDetailApi {

    /**
     * Both endpoints take the shared params map. The praise endpoint also sends a JSON body.
     */
    @f_2("api/auth/user/game/details")
    fun getGameDetail(@s_2 params: Map<String, Any>): i_2<HttpResponse<GameDetailBean>>

    @m_2("api/auth/creator/tools/game/praise")
    fun praiseGame(@s_2 params: Map<String, Any>, @a requestBody: b0):
        i_2<HttpResponse<Any>>
}
