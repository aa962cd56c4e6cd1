// Stand-in for the NetEase IM SDK's QChatChannel: a channel of a QChat server.
package com.netease.nimlib.sdk.qchat.model;

import java.io.Serializable;

public class QChatChannel implements Serializable {

    public long serverId;
    public long categoryId;
    public long channelId;
    public String name;
    public String custom;
    public long createTime;

    public long getServerId() { return serverId; }
    public long getCategoryId() { return categoryId; }
    public long getChannelId() { return channelId; }
    public String getName() { return name; }
    public String getCustom() { return custom; }
    public long getCreateTime() { return createTime; }
}
