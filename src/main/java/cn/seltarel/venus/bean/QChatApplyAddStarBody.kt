/*
 * Carries a message with server and user ids, defaulting to empty and zero.
 */
package cn.seltarel.venus.bean

data class QChatApplyAddStarBody (
    var msg: String = "",
    var server_id: Long = 0,
    var uid: Long = 0
)
