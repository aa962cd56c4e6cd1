package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatStarHomeInfoBean
import h.s.a.d.b

/**
 * Uses the same bean as StarHomeCallback, but has no refresh or error notices.
 */
interface StarHomeInfoCallback :LifecycleSource<b>{
    fun onStarHome(starHomeInfoBean: QChatStarHomeInfoBean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
