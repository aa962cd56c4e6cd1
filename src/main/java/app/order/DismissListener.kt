/*
 * Callback that a child screen uses to ask its host to close.
 */
package app.order

interface DismissListener {
    fun onDismiss()
}
