/*
 * Role entry with name, role_id and type; isEdit defaults false.
 */
package cn.seltarel.venus.bean

data class IdentifyItemBean(
    val name: String,
    val role_id: Long,
    val type: String,
    var isEdit: Boolean = false
)
