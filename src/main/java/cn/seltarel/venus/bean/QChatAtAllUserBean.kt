/*
 * Pairs an icon, held as an Int, with a display name.
 */
package cn.seltarel.venus.bean

data class QChatAtAllUserBean(
    var icon: Int,
    var name: String
)
