/*
 * One view of a seat waiting queue, with a next-page flag, size, serving type and users.
 */
package cn.seltarel.venus.bean

import cn.seltarel.im.bean.keep.VoiceSeatWaitUser

data class VoiceSeatWaitListWrapper(
        val has_next: Boolean,
        val queue_size: Int,
        val serving_type: String?,
        val content: List<VoiceSeatWaitUser?>?
)
