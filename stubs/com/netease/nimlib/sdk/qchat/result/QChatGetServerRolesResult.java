// Stand-in for the NetEase IM SDK's QChatGetServerRolesResult: a page of server roles.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.List;

public class QChatGetServerRolesResult {

    private final List<QChatServerRole> roleList;

    public QChatGetServerRolesResult(List<QChatServerRole> roleList) {
        this.roleList = roleList;
    }

    public List<QChatServerRole> getRoleList() {
        return roleList;
    }
}
