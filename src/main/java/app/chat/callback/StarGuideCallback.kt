/*
 * Fragment callback that takes a QChatStarGuideBean and a per-starId loading state; it has no
 * error result.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatStarGuideBean
import com.trello.rxlifecycle2.android.FragmentEvent

interface StarGuideCallback : LifecycleSource<FragmentEvent> {
    fun onStarGuide(starGuideBean: QChatStarGuideBean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
