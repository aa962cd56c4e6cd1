package app.chat.callback

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * notifyResult reports an error flag per channelId; onRefresh takes no arguments.
 */
interface StarStatusCallback: LifecycleSource<b> {
    fun onRefresh()
    fun notifyResult(channelId: String,isError: Boolean )
}
