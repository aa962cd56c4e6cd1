/*
 * One price option with full and short names, a value and selection warning.
 */
package cn.seltarel.venus.bean

data class PriceOption(
    val name: String?,
    val select_warn_tip: String?,
    val value: String?,
    val short_name: String?
)
