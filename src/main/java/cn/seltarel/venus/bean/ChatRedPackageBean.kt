/*
 * Plain data holding red-packet counts, tip texts, a money string and a permission flag.
 */
package cn.seltarel.venus.bean

data class ChatRedPackageBean(
    val next_red_pack_tip_msg: String?,
    val left_red_pack: Int,
    val tip_msg: String?,
    val left_msg_cnt: Int,
    val per_red_pack_msg_cnt: Int,
    val money: String?,
    val has_permission: Boolean
)
