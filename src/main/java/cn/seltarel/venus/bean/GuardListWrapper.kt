/*
 * Groups two nullable GuardItemBean lists with a has_next paging flag.
 */
package cn.seltarel.venus.bean

data class GuardListWrapper(
    val front_rank_list: List<GuardItemBean>?,
    val rank_list: List<GuardItemBean>?,
    val has_next: Boolean
)
