// Stand-in for the NetEase IM SDK's QChatSearchServerMemberByPageParam: a search of a server's members by nick or account.
package com.netease.nimlib.sdk.qchat.param;

public class QChatSearchServerMemberByPageParam {

    private final String keyword;
    private final long serverId;

    public QChatSearchServerMemberByPageParam(String keyword, long serverId) {
        this.keyword = keyword;
        this.serverId = serverId;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getServerId() {
        return serverId;
    }
}
