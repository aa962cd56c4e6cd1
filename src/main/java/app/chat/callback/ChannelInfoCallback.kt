package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatChannelInfoBean
import com.trello.rxlifecycle2.android.ActivityEvent

/**
 * Bound to ActivityEvent rather than FragmentEvent; notifyGroupState reports an error flag per channelId.
 */
interface ChannelInfoCallback : LifecycleSource<ActivityEvent> {
    fun onChannelInfo(channelInfoBean: QChatChannelInfoBean)
    fun notifyGroupState(channelId: String,isError: Boolean)
}
