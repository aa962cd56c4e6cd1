/*
 * Read-only data class in which only the category list is nullable.
 */
package cn.seltarel.venus.bean

data class QChatIdentifyDetailInfoBean(
    val categorys: List<Category>?,
    val member_number: Int,
    val name: String,
    val role_id: Long,
    val server_id: Long
)
