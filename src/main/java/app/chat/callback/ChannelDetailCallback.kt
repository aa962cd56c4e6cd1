package app.chat.callback

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * Same members as StarStatusCallback, with results keyed by channelId.
 */
interface ChannelDetailCallback : LifecycleSource<b> {
    fun onRefresh()
    fun notifyResult(channelId: String, isError: Boolean)
}
