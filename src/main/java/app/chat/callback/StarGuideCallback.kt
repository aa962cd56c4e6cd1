package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatStarGuideBean
import h.s.a.d.b

/**
 * Guide data plus a loading flag for each starId.
 */
interface StarGuideCallback : LifecycleSource<b> {
    fun onStarGuide(starGuideBean: QChatStarGuideBean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
