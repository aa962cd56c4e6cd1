// Stand-in for the NetEase IM SDK's QChatGetUserServerPushConfigsParam: the logged-in account's push settings of some servers.
package com.netease.nimlib.sdk.qchat.param;

import java.util.List;

public class QChatGetUserServerPushConfigsParam {

    private final List<Long> serverIds;

    public QChatGetUserServerPushConfigsParam(List<Long> serverIds) {
        this.serverIds = serverIds;
    }

    public List<Long> getServerIds() {
        return serverIds;
    }
}
