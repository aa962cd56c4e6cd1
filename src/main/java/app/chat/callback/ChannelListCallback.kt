/*
 * Declares no methods of its own, so only the FragmentEvent-typed LifecycleSource contract
 * applies.
 */
package app.chat.callback

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface ChannelListCallback: LifecycleSource<FragmentEvent> {
}
