// Part of the in-process stand-in for the NetEase IM SDK (not an SDK class): the message object behind QChatMessage.
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.List;
import java.util.Map;

public class QChatMessageImpl implements QChatMessage {

    public long serverId;
    public long channelId;
    public String uuid;
    public String fromAccount;
    public MsgTypeEnum msgType;
    public String content;
    public long time;
    public MsgAttachment attachment;
    public Map<String, Object> remoteExtension;
    public Map<String, Object> localExtension;
    public boolean mentionedAll;
    public List<String> mentionedAccids;

    @Override public long getQChatServerId() { return serverId; }
    @Override public long getQChatChannelId() { return channelId; }
    @Override public String getUuid() { return uuid; }
    @Override public String getFromAccount() { return fromAccount; }
    @Override public MsgTypeEnum getMsgType() { return msgType; }
    @Override public String getContent() { return content; }
    @Override public long getTime() { return time; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    @Override public Map<String, Object> getLocalExtension() { return localExtension; }
}
