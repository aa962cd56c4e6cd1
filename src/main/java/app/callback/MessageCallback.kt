/*
 * Receives message strings, alone or with an extra detail string.
 */
package app.callback

interface MessageCallback {
    fun onMessage(list: String)

    fun onMessageWithDetail(detailList: String, list: String)

}
