/*
 * One emoticon entry; every field has a default, so partial data still builds an object.
 */
package cn.seltarel.im.bean.keep

import androidx.annotation.Keep

@Keep
data class EmoticonBean(
    var id: Long = 0,
    var name: String = "",
    var icon_url: String = "",
    var spec_icon_urls: MutableList<String>? = null,
    var ani_url: String = "",
    var ani_type: String = ""
)
