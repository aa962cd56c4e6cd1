/*
 * Red package result with both users and a status string; the helpers and statusStr all branch on
 * exact, case-sensitive status matches.
 */
package cn.seltarel.venus.bean

import cn.seltarel.im.bean.RedPackageBean
import cn.seltarel.im.bean.keep.IMUserInfo

data class RedPackageResult(
        val target_user: IMUserInfo?,
        val send_user: IMUserInfo?,
        val update_time: Long,
        val status: String?
) : RedPackageBean() {

    /**
     * Shows claim, expired or claimed text for the three known statuses; null or any other status
     * falls back to the tap-to-view text.
     */
    val statusStr: String
        get() = if ("HAS_BEEN_SENT" == status) {
            "点击领取"
        } else if ("REFUND" == status) {
            "已过期"
        } else if ("RECEIVED" == status) {
            "已领取"
        } else {
            "点击查看"
        }

    fun canOpen(): Boolean = "HAS_BEEN_SENT" == status

    fun hasOpen(): Boolean = "RECEIVED" == status

    fun refund(): Boolean = "REFUND" == status

}
