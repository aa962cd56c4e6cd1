// Stand-in for the NetEase IM SDK's QChatSendMessageParam: a channel message to send.
package com.netease.nimlib.sdk.qchat.param;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.QChatService;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageAntiSpamOption;
import com.netease.nimlib.sdk.qchat.model.QChatMessageImpl;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QChatSendMessageParam {

    private final long serverId;
    private final long channelId;
    private final MsgTypeEnum type;
    private final String uuid = UUID.randomUUID().toString().replace("-", "");
    private String body;
    private String attach;
    private MsgAttachment attachment;
    private Map<String, Object> extension;
    private boolean mentionedAll;
    private List<String> mentionedAccidList;
    private String pushContent;
    private boolean pushEnable;
    private boolean needPushNick;
    private QChatMessageAntiSpamOption antiSpamOption;

    public QChatSendMessageParam(long serverId, long channelId, MsgTypeEnum type) {
        this.serverId = serverId;
        this.channelId = channelId;
        this.type = type;
    }

    public long getServerId() { return serverId; }
    public long getChannelId() { return channelId; }
    public MsgTypeEnum getType() { return type; }
    public String getUuid() { return uuid; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getAttach() { return attachment != null ? attachment.toJson(true) : attach; }
    public void setAttach(String attach) { this.attach = attach; }
    public MsgAttachment getAttachment() { return attachment; }
    public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    public Map<String, Object> getExtension() { return extension; }
    public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    public boolean isMentionedAll() { return mentionedAll; }
    public void setMentionedAll(boolean mentionedAll) { this.mentionedAll = mentionedAll; }
    public List<String> getMentionedAccidList() { return mentionedAccidList; }
    public void setMentionedAccidList(List<String> list) { this.mentionedAccidList = list; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public boolean isPushEnable() { return pushEnable; }
    public void setPushEnable(boolean pushEnable) { this.pushEnable = pushEnable; }
    public boolean isNeedPushNick() { return needPushNick; }
    public void setNeedPushNick(boolean needPushNick) { this.needPushNick = needPushNick; }
    public QChatMessageAntiSpamOption getAntiSpamOption() { return antiSpamOption; }
    public void setAntiSpamOption(QChatMessageAntiSpamOption option) { this.antiSpamOption = option; }

    /** The message as it will look once sent by the account logged in to QChat (shown before the server answers). */
    public QChatMessage toQChatMessage() {
        QChatMessageImpl msg = new QChatMessageImpl();
        msg.serverId = serverId;
        msg.channelId = channelId;
        msg.uuid = uuid;
        msg.fromAccount = QChatService.account();
        msg.msgType = type;
        msg.content = body;
        msg.time = System.currentTimeMillis();
        msg.attachment = attachment != null ? attachment : MsgService.parseAttachment(type, attach);
        msg.remoteExtension = extension;
        msg.mentionedAll = mentionedAll;
        msg.mentionedAccids = mentionedAccidList;
        return msg;
    }
}
