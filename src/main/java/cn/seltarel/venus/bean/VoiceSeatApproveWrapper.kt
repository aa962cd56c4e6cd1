/*
 * Pairs a nullable list of seat operations with an error message.
 */
package cn.seltarel.venus.bean

import cn.seltarel.im.lantaren.model.LantaRenSeat

data class VoiceSeatApproveWrapper(
    val operate_list:List<LantaRenSeat?>?,
    val err_message:String?
)
