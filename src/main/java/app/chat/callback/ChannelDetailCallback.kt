/*
 * Fragment-event callback with a refresh hook and a per-channelId result that carries an error
 * flag.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface ChannelDetailCallback : LifecycleSource<FragmentEvent> {
    fun onRefresh()
    fun notifyResult(channelId: String, isError: Boolean)
}
