/*
 * Callback contract for the ID verification screen, tied to fragment lifecycle events.
 */
package auth.view

import app.lifecycle.source.LifecycleSource
import com.trello.rxlifecycle2.android.FragmentEvent

interface IdVerifyView : LifecycleSource<FragmentEvent> {

    fun onVerifyResult(data: String?)

}
