/*
 * Groups an optional item record with a tip message and the current avatar, income-animation,
 * trend-background and income-background values, and it has no behaviour of its own.
 */
package cn.seltarel.venus.bean

import cn.seltarel.common.bean.IncomeBG

data class PackageBeanWrapper(
        val back_pack_data_item: PackageBean?,
        val tip_msg: String?,
        val avatar_dress: String?,
        val income_animation: String?,
        val trend_background: String?,
        val income_bg: IncomeBG?
)
