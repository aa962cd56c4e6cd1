/*
 * Plain data holder for a quick-create entry: description, image, scheme_url and title strings.
 */
package cn.seltarel.venus.bean

data class QuickCreateBean(
    val desc: String,
    val image: String,
    val scheme_url: String,
    val title: String
)
