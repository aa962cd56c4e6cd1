/*
 * Mutable holder of one server member record, typed with the NIM SDK's QChatMemberType; only
 * isCheck has a default, 0.
 */
package cn.seltarel.venus.bean

import com.netease.nimlib.sdk.qchat.enums.QChatMemberType

class QChatServerUserBean(
    var serverId: Long,
    var accid: String,
    var nick: String,
    var avatar: String,
    var custom: String,
    var type: QChatMemberType,
    var joinTime: Long,
    var inviter: String,
    var isValid: Boolean,
    var createTime: Long,
    var updateTime: Long,
    var isCheck: Int = 0
)
