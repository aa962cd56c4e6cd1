/*
 * Activity-event callback that receives star info and identify detail beans. Per starId, it is
 * told whether loading is in progress and whether a result failed.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatIdentifyDetailInfoBean
import cn.seltarel.venus.bean.QChatStarInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent

interface IdentifyStarCallback :LifecycleSource<ActivityEvent> {
    fun onStarInfo(starInfoBean: QChatStarInfoBean)
    fun onIdentifyDetail(identifyDetailInfoBean: QChatIdentifyDetailInfoBean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
    fun notifyResult(starId: String, isError: Boolean)
}
