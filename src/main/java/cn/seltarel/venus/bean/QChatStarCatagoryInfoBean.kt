/*
 * Read-only plain class, not a data class; every field defaults to zero or an empty string.
 */
package cn.seltarel.venus.bean

class QChatStarCatagoryInfoBean(
    val catagory_id: Long = 0,
    val create_time: Long = 0,
    val name: String = "",
    val server_id: Long = 0,
    val uid: Long = 0,
    val update_time: Long = 0,
    val view_mode: Int = 0
)
