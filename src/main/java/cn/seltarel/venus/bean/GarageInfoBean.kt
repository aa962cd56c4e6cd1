/*
 * Holds an icon URL, a name and an SVGA animation URL, each possibly null.
 */
package cn.seltarel.venus.bean

data class GarageInfoBean(
    val icon_url: String?,
    val name: String?,
    val svga_anim_url: String?
)
