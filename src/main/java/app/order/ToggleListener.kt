/*
 * Callback that reports a boolean chosen state.
 */
package app.order

interface ToggleListener {
    fun onStateChanged(choose: Boolean)
}
