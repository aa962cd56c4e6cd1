/*
 * Holds one server role as nullable, mutable fields: ids, display data, a map from each resource
 * to its permission option, role type, member count, priority and timestamps. It also has a local
 * isCheck flag, false by default.
 */
package cn.seltarel.venus.bean

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType

data class ServerRoleBean(
    var roleId: Long?,
    var serverId: Long?,
    var name: String?,
    var icon: String?,
    var extension: String?,
    var resourceAuths: Map<QChatRoleResource, QChatRoleOption>?,
    var type: QChatRoleType?,
    var memberCount: Long?,
    var priority: Long?,
    var createTime: Long?,
    var updateTime: Long?,
    var isCheck: Boolean = false
)
