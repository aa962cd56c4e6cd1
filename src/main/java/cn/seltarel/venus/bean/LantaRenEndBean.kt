/*
 * Summary fields for a finished live session; every value, including the counts, is a nullable
 * string.
 */
package cn.seltarel.venus.bean

data class LantaRenEndBean(
    val cover_img: String?,
    val diamond_cnt: String?,
    val live_duration: String?,
    val participate_user_cnt: String?,
    val room_name: String?,
    val no_live_tip: String?
)
