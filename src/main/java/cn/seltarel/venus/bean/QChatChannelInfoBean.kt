/*
 * Immutable channel record with ids, timestamps, name, topic and integer type and mode codes.
 */
package cn.seltarel.venus.bean

data class QChatChannelInfoBean(
    val category_id: Long,
    val channel_id: Long,
    val create_time: Long,
    val name: String,
    val server_id: Long,
    val sync_mode: Int,
    val topic: String,
    val type: Int,
    val uid: Int,
    val update_time: Long,
    val view_mode: Int
)
