package cn.seltarel.venus.bean

/**
 * 踢人
 *
 * @property kicked_uid Long
 * @property server_id Long
 * @property uid Long
 */
data class QChatStarUserKickBody(
    var kicked_uid: Long = 0,
    var server_id: Long = 0,
    var uid: Long = 0,
)
