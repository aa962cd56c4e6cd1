// Stand-in for the NetEase IM SDK's QChatGetMembersFromServerRoleResult: a page of the members holding a role.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;

import java.util.List;

public class QChatGetMembersFromServerRoleResult {

    private final List<QChatServerRoleMember> roleMemberList;

    public QChatGetMembersFromServerRoleResult(List<QChatServerRoleMember> roleMemberList) {
        this.roleMemberList = roleMemberList;
    }

    public List<QChatServerRoleMember> getRoleMemberList() {
        return roleMemberList;
    }
}
