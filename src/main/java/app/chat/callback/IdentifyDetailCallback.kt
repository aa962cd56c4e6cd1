/*
 * Activity-event callback that delivers identify detail and identify info beans, plus per-starId
 * error and loading notices. It shares its bean types with IdentifyCallback and
 * IdentifyStarCallback.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatIdentifyDetailInfoBean
import cn.seltarel.venus.bean.QChatIdentifyInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent

interface IdentifyDetailCallback :LifecycleSource<ActivityEvent> {
    fun onIdentifyDetail(identifyDetailInfoBean: QChatIdentifyDetailInfoBean)
    fun onIdentifyInfo(identifyInfoBean: QChatIdentifyInfoBean)
    fun notifyResult(starId: String, isError: Boolean)
    fun notifyLoadState(starId: String,isLoading:Boolean)
}
