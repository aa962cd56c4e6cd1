/*
 * Data class with a nullable role-id list and a nullable server id.
 */
package cn.seltarel.venus.bean

data class QChatIdentifyBodyBean(
    val role_ids: List<Long>?,
    val server_id: Long?
)
