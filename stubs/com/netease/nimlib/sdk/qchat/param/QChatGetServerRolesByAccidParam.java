// Stand-in for the NetEase IM SDK's QChatGetServerRolesByAccidParam: the custom roles one member holds.
package com.netease.nimlib.sdk.qchat.param;

public class QChatGetServerRolesByAccidParam {

    private final long serverId;
    private final String accid;
    private final long timeTag;
    private final int limit;

    public QChatGetServerRolesByAccidParam(long serverId, String accid, long timeTag, int limit) {
        this.serverId = serverId;
        this.accid = accid;
        this.timeTag = timeTag;
        this.limit = limit;
    }

    public long getServerId() {
        return serverId;
    }

    public String getAccid() {
        return accid;
    }

    public long getTimeTag() {
        return timeTag;
    }

    public int getLimit() {
        return limit;
    }
}
