package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatStarInfoBean
import h.s.a.d.a

/**
 * Delivers one QChatStarInfoBean; notifyLoadState toggles loading per starId.
 */
interface StarInfoCallback : LifecycleSource<a> {
    fun onStarInfo(starInfoBean: QChatStarInfoBean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
