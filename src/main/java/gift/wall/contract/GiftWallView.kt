package gift.wall.contract

import app.lifecycle.source.LifecycleSource
import h.s.a.d.b

/**
 * View contract that exposes its lifecycle events and a refresh call.
 */
interface GiftWallView : LifecycleSource<b> {

    fun refresh()

}
