/*
 * Countdown state: remaining seconds plus the seat entries it applies to.
 */
package cn.seltarel.im.bean.keep

data class CountDownBean(
    var seat_infos: MutableList<CountDownInfo>? = null,
    var seconds: Int
)
