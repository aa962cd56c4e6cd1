/*
 * Holds tag display strings, each nullable but defaulting to empty, and tag_w and tag_h sizes
 * defaulting to zero.
 */
package cn.seltarel.venus.bean

/**
 * As a plain class, not a data class, its equality and toString rely on identity rather than field
 * values.
 */
class UserTagsBean(
        val bg_color: String? = "",
        val border_color: String? = "",
        val desc: String? = "",
        val ext: String? = "",
        val font_color: String? = "",
        val image_url: String? = "",
        val scheme_url: String? = "",
        val tag_h: Int = 0,
        val tag_w: Int = 0
)
