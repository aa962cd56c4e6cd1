/*
 * Mutable data class whose channel fields all default to zero or an empty string.
 */
package cn.seltarel.venus.bean

data class QChatChannelUpdateBody(
    var category_id: Long = 0,
    var channel_id: Long = 0,
    var name: String = "",
    var sync_mode: String = "",
    var topic: String = "",
    var uid: String = "",
    var view_mode: String = ""
)
