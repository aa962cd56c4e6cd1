/*
 * Mutable record of server_id, title, type and an isCheck flag, all with empty defaults.
 */
package cn.seltarel.venus.bean

data class QChatStarChannelNoticeBean(
    var server_id: Long = 0L,
    var title: String = "",
    var type: Int = 0,

    var isCheck : Boolean = false

)
