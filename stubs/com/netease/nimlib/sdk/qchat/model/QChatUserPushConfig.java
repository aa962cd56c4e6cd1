// Stand-in for the NetEase IM SDK's QChatUserPushConfig: which messages of a server an account wants pushed.
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

import java.io.Serializable;

public class QChatUserPushConfig implements Serializable {

    private final long serverId;
    private final String accid;
    private final QChatPushMsgType pushMsgType;

    public QChatUserPushConfig(long serverId, String accid, QChatPushMsgType pushMsgType) {
        this.serverId = serverId;
        this.accid = accid;
        this.pushMsgType = pushMsgType;
    }

    public long getServerId() { return serverId; }
    public String getAccid() { return accid; }
    public QChatPushMsgType getPushMsgType() { return pushMsgType; }
}
