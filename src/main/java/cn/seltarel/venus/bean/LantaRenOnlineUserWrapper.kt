/*
 * Holds a page of users, whether more follow, and the online count.
 */
package cn.seltarel.venus.bean

import cn.seltarel.im.bean.keep.VoiceSeatWaitUser

data class LantaRenOnlineUserWrapper(
    val has_next: Boolean,
    val online_user_cnt:Int,
    var content: List<VoiceSeatWaitUser>?
)
