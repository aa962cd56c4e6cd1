/*
 * Holds two nullable item lists, custom and default; either may be null.
 */
package cn.seltarel.venus.bean

data class QChatIdentifyBean(
    val custom_items: List<IdentifyItemBean>?,
    val default_items: List<IdentifyItemBean>?
)
