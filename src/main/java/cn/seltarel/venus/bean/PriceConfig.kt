/*
 * Holds a price display setup with its selectable options and current comparison choice.
 */
package cn.seltarel.venus.bean

/**
 * Every field is nullable, and only the two current fields can be reassigned.
 */
data class PriceConfig(
    /**
     * 描述文字
     */
    val desc_tip: String?,
    /**
     * 价格展示类型
     */
    val price_type: String?,
    /**
     * 价格选项
     */
    val price_options: List<PriceOption>?,
    /**
     * 当前比价类型
     */
    var current_value_tip: String?,
    /**
     * 当前比价类型的比值
     */
    var current_value: String?
)
