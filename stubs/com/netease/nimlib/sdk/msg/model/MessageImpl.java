// Part of the in-process stand-in for the NetEase IM SDK (not an SDK class): the message object behind IMMessage.
// Each account holds its own copy of a message (its direction, status and read flag are that account's view).
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class MessageImpl implements IMMessage {

    public String uuid = UUID.randomUUID().toString().replace("-", "");
    public long serverId;
    public String sessionId;
    public SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    public String fromAccount;
    public String fromNick;
    public MsgTypeEnum msgType = MsgTypeEnum.undef;
    public MsgDirectionEnum direct = MsgDirectionEnum.Out;
    public MsgStatusEnum status = MsgStatusEnum.sending;
    public AttachStatusEnum attachStatus = AttachStatusEnum.def;
    public String content;
    public long time;
    public MsgAttachment attachment;
    public Map<String, Object> remoteExtension;
    public Map<String, Object> localExtension;
    public CustomMessageConfig config;
    public String pushContent;
    public Map<String, Object> pushPayload;
    public NIMAntiSpamOption antiSpamOption;
    public boolean remoteRead;

    public MessageImpl() {
    }

    /** The same message as another account holds it. */
    public MessageImpl copy() {
        // Unlike messages the SDK builds separately, these copies share one attachment, config,
        // push payload and anti-spam object; only the remote extension map is duplicated, and the
        // local extension is left null.
        MessageImpl m = newInstance();
        m.uuid = uuid;
        m.serverId = serverId;
        m.sessionId = sessionId;
        m.sessionType = sessionType;
        m.fromAccount = fromAccount;
        m.fromNick = fromNick;
        m.msgType = msgType;
        m.direct = direct;
        m.status = status;
        m.attachStatus = attachStatus;
        m.content = content;
        m.time = time;
        m.attachment = attachment;
        m.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
        m.config = config;
        m.pushContent = pushContent;
        m.pushPayload = pushPayload;
        m.antiSpamOption = antiSpamOption;
        m.remoteRead = remoteRead;
        return m;
    }

    protected MessageImpl newInstance() {
        return new MessageImpl();
    }

    public boolean persisted() {
        return config == null || config.enablePersist;
    }

    public boolean kept() {
        return config == null || config.enableHistory;
    }

    @Override public String getUuid() { return uuid; }
    @Override public long getServerId() { return serverId; }
    @Override public String getSessionId() { return sessionId; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public String getFromAccount() { return fromAccount; }
    @Override public String getFromNick() { return fromNick; }
    @Override public MsgTypeEnum getMsgType() { return msgType; }
    @Override public MsgDirectionEnum getDirect() { return direct; }
    @Override public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }
    @Override public MsgStatusEnum getStatus() { return status; }
    @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
    @Override public AttachStatusEnum getAttachStatus() { return attachStatus; }
    @Override public void setAttachStatus(AttachStatusEnum attachStatus) { this.attachStatus = attachStatus; }
    @Override public String getContent() { return content; }
    @Override public void setContent(String content) { this.content = content; }
    @Override public long getTime() { return time; }
    @Override public MsgAttachment getAttachment() { return attachment; }
    @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    @Override public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }
    @Override public Map<String, Object> getLocalExtension() { return localExtension; }
    @Override public void setLocalExtension(Map<String, Object> localExtension) { this.localExtension = localExtension; }
    @Override public CustomMessageConfig getConfig() { return config; }
    @Override public void setConfig(CustomMessageConfig config) { this.config = config; }
    @Override public String getPushContent() { return pushContent; }
    @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    @Override public Map<String, Object> getPushPayload() { return pushPayload; }
    @Override public void setPushPayload(Map<String, Object> pushPayload) { this.pushPayload = pushPayload; }
    @Override public NIMAntiSpamOption getNIMAntiSpamOption() { return antiSpamOption; }
    @Override public void setNIMAntiSpamOption(NIMAntiSpamOption option) { this.antiSpamOption = option; }
    @Override public boolean isRemoteRead() { return remoteRead; }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }
}
