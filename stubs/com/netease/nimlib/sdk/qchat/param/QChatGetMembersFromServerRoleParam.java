// Stand-in for the NetEase IM SDK's QChatGetMembersFromServerRoleParam: a page of the members holding a role.
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetMembersFromServerRoleParam {

    private final long serverId;
    private final long roleId;
    private final long timeTag;
    private final int limit;

    public QChatGetMembersFromServerRoleParam(long serverId, long roleId, long timeTag, int limit) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.timeTag = timeTag;
        this.limit = limit;
    }

    public long getServerId() {
        return serverId;
    }

    public long getRoleId() {
        return roleId;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public int getLimit() {
        return limit;
    }
}
