/*
 * Read-only data class; every field is non-null and has no default.
 */
package cn.seltarel.venus.bean

data class QChatIdentifyInfoBean(
    val create_time: Long,
    val icon: String,
    val name: String,
    val role_id: Long,
    val server_id: Long,
    val type: String,
    val uid: Long,
    val update_time: Long
)
