package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.BasePageBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import h.s.a.d.b

/**
 * Delivers a whole page of stars; loading state is keyed by starId.
 */
interface StarPageCallback :LifecycleSource<b> {
    fun onStarPage(starPage: BasePageBean<QChatStarInfoBean>)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
