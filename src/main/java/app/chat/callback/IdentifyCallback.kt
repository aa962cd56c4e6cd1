/*
 * Activity-event callback for identify results: an untyped result with an Int code and the info
 * and identify beans. It also has three per-starId notices, for group error, result error and
 * loading state.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatIdentifyBean
import cn.seltarel.venus.bean.QChatIdentifyInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent

interface IdentifyCallback :LifecycleSource<ActivityEvent> {
    fun onIdentifyResult(result:Any,code:Int)
    fun onIdentifyInfo(identifyInfoBean: QChatIdentifyInfoBean)
    fun onIdentify(identifyBean: QChatIdentifyBean)
    fun notifyGroupState(starId: String,isError: Boolean)
    fun notifyResult(starId: String, isError: Boolean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
