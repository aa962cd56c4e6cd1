// Stand-in for the NetEase IM SDK's QChatServerUnreadInfo: unread channel messages of one server.
package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

public class QChatServerUnreadInfo implements Serializable {

    private final long serverId;
    private final int unreadCount;
    private final int mentionedCount;

    public QChatServerUnreadInfo(long serverId, int unreadCount, int mentionedCount) {
        this.serverId = serverId;
        this.unreadCount = unreadCount;
        this.mentionedCount = mentionedCount;
    }

    public long getServerId() { return serverId; }
    public int getUnreadCount() { return unreadCount; }
    public int getMentionedCount() { return mentionedCount; }
}
