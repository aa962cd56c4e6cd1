/*
 * Fragment callback with a refresh hook and a per-channelId error result, the same members as
 * ChannelDetailCallback.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface StarStatusCallback: LifecycleSource<FragmentEvent> {
    fun onRefresh()
    fun notifyResult(channelId: String,isError: Boolean )
}
