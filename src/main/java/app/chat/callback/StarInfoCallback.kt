/*
 * Activity-event callback with just two members: delivery of a QChatStarInfoBean and a per-starId
 * loading flag.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatStarInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent

interface StarInfoCallback : LifecycleSource<ActivityEvent> {
    fun onStarInfo(starInfoBean: QChatStarInfoBean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
