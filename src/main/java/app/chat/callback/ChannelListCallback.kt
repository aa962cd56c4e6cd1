package app.chat.callback

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * Declares no members, so implementers only need the LifecycleSource contract bound to b.
 */
interface ChannelListCallback: LifecycleSource<b> {
}
