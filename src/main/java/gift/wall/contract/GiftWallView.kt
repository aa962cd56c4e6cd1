/*
 * View contract for a gift wall: a lifecycle source of rxlifecycle FragmentEvent values that also
 * exposes refresh.
 */
package gift.wall.contract

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface GiftWallView : LifecycleSource<FragmentEvent> {

    fun refresh()

}
