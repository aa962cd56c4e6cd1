// Stand-in for the NetEase IM SDK's QChatGetServerRolesByAccidResult: the roles a member holds.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.List;

public class QChatGetServerRolesByAccidResult {

    private final List<QChatServerRole> roleList;

    public QChatGetServerRolesByAccidResult(List<QChatServerRole> roleList) {
        this.roleList = roleList;
    }

    public List<QChatServerRole> getRoleList() {
        return roleList;
    }
}
