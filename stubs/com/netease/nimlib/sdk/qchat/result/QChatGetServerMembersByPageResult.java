// Stand-in for the NetEase IM SDK's QChatGetServerMembersByPageResult: a page of server members.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.List;

public class QChatGetServerMembersByPageResult {

    private final List<QChatServerMember> serverMembers;

    public QChatGetServerMembersByPageResult(List<QChatServerMember> serverMembers) {
        this.serverMembers = serverMembers;
    }

    public List<QChatServerMember> getServerMembers() {
        return serverMembers;
    }
}
