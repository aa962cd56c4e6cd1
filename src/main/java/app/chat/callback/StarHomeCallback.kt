package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatStarHomeInfoBean
import h.s.a.d.a

/**
 * Refresh, home data, error and loading notices, all keyed by starId.
 */
interface StarHomeCallback : LifecycleSource<a> {
    fun onRefresh()
    fun onStarHome(starHomeInfoBean: QChatStarHomeInfoBean)
    fun notifyResult(starId: String,isError: Boolean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
