/*
 * Callback contract for reporting channel status text, flagged as an error or as debug
 * information.
 */
package app.im.notify

interface ChannelEventListener {
    fun onChannelEvent(error: Boolean, message: String)
}
