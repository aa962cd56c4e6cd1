package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatIdentifyDetailInfoBean
import cn.seltarel.venus.bean.QChatIdentifyInfoBean
import h.s.a.d.a

/**
 * Delivers detail and info beans; result and loading notices are keyed by starId.
 */
interface IdentifyDetailCallback :LifecycleSource<a> {
    fun onIdentifyDetail(identifyDetailInfoBean: QChatIdentifyDetailInfoBean)
    fun onIdentifyInfo(identifyInfoBean: QChatIdentifyInfoBean)
    fun notifyResult(starId: String, isError: Boolean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
