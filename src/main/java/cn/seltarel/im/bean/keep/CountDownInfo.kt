/*
 * Links one seat index to the user id seated there.
 */
package cn.seltarel.im.bean.keep

data class CountDownInfo(
    var index: Int,
    var uid: Long
)
