// Stand-in for the NetEase IM SDK's QChatAddMembersToServerRoleParam: members to give a role.
package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

public class QChatAddMembersToServerRoleParam {

    private final long serverId;
    private final long roleId;
    private final List<String> accids;

    public QChatAddMembersToServerRoleParam(long serverId, long roleId, List<String> accids) {
        this.serverId = serverId;
        this.roleId = roleId;
        this.accids = accids;
    }

    public long getServerId() {
        return serverId;
    }

    public long getRoleId() {
        return roleId;
    }

    public List<String> getAccids() {
        return accids;
    }
}
