package app.autoclear

import androidx.lifecycle.LifecycleOwner

/**
 * Single-callback listener; each dispatched event passes one LifecycleOwner to onEvent.
 */
interface LifecycleListener {
    fun onEvent(owner: LifecycleOwner)
}
