// Stand-in for the NetEase IM SDK's QChatServerRoleMember: a server member holding a custom role.
package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

public class QChatServerRoleMember implements Serializable {

    private final long serverId;
    private final long roleId;
    private final QChatServerMember member;

    public QChatServerRoleMember(long serverId, long roleId, QChatServerMember member) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.member = member;
    }

    public long getServerId() { return serverId; }
    public long getRoleId() { return roleId; }
    public String getAccid() { return member.accid; }
    public String getNick() { return member.nick; }
    public String getAvatar() { return member.avatar; }
}
