/*
 * Holds one live room user's profile, IM account and voice room data.
 */
package cn.seltarel.venus.bean

data class LantaRenLiveUserBean (
    val avatar: String?,
    val im_account: UserInfo.ImAccountBean?,//IM账号信息
    val nick_name: String?,
    val sex: Int?,//1：男 2：女 0:保密
    val uid: Long?,
    val voice_room: LantaRen?
):Room()
