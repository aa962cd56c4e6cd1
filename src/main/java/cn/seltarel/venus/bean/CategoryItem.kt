/*
 * Item of description, title and type strings plus a reassignable status.
 */
package cn.seltarel.venus.bean

data class CategoryItem(
        val desc: String, // 描述
        var status: String, // 状态（未认证：0，成功：1，失败：2）
        val title: String, // item标题
        val type: String // item类型（name：1，real：2，other：0）
)
