/*
 * A lifecycle-bound view with a single callback that takes no arguments and asks it to refresh.
 */
package app.creator.tools.view

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface GameRefreshView : LifecycleSource<FragmentEvent> {

    fun refresh()

}
