package app.lantaren.apply.api

import cn.etouch.retrofit.response.HttpResponse
import i.a.i_2
import o.b0
import s.z.m_2
import s.z.s_2

interface ApplyApi {

    // 接受申请语音房间麦位
    @m_2("api/auth/qchat/member/apply/accept")
    fun acceptApply(@s_2 params: Map<String, Any>, @s.z.a body: b0): i_2<HttpResponse<Any>>

    // 拒绝申请语音房间麦位
    @m_2("api/auth/qchat/member/apply/reject")
    fun rejectApply(@s_2 params: Map<String, Any>, @s.z.a body: b0): i_2<HttpResponse<Any>>
}
