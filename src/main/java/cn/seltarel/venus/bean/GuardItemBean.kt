/*
 * Immutable ranked entry holding avatar, intimacy, nick, rank and uid values.
 */
package cn.seltarel.venus.bean

data class GuardItemBean(
    val avatar: String?,
    val intimacy: Int,
    val nick: String?,
    val rank: Int,
    val uid: Long
)
