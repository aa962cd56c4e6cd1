package app.chat.callback

import app.lifecycle.source.LifecycleSource
import cn.seltarel.venus.bean.QChatChannelInfoBean
import h.s.a.d.a

/**
 * Bound to a rather than b; notifyGroupState reports an error flag per channelId.
 */
interface ChannelInfoCallback : LifecycleSource<a> {
    fun onChannelInfo(channelInfoBean: QChatChannelInfoBean)
    fun notifyGroupState(channelId: String,isError: Boolean)
}
