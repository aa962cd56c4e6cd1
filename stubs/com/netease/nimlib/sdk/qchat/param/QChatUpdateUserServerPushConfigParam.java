// Stand-in for the NetEase IM SDK's QChatUpdateUserServerPushConfigParam: the logged-in account's push setting for a server.
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

public class QChatUpdateUserServerPushConfigParam {

    private final long serverId;
    private final QChatPushMsgType pushMsgType;

    public QChatUpdateUserServerPushConfigParam(long serverId, QChatPushMsgType pushMsgType) {
        this.serverId = serverId;
        this.pushMsgType = pushMsgType;
    }

    public long getServerId() {
        return serverId;
    }

    public QChatPushMsgType getPushMsgType() {
        return pushMsgType;
    }
}
