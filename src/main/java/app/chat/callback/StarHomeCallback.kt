/*
 * Activity-event counterpart of StarHomeInfoCallback, with the same home bean and loading flag. It
 * adds a refresh hook and a per-starId error result.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatStarHomeInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent

interface StarHomeCallback : LifecycleSource<ActivityEvent> {
    fun onRefresh()
    fun onStarHome(starHomeInfoBean: QChatStarHomeInfoBean)
    fun notifyResult(starId: String,isError: Boolean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
