package app.autoclear

import d.n.q_2

/**
 * Single-callback listener; each dispatched event passes one q_2 owner to onEvent.
 */
interface LifecycleListener {
    fun onEvent(owner: q_2)
}
