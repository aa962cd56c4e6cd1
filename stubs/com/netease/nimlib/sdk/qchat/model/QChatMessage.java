// Stand-in for the NetEase IM SDK's QChatMessage: a message in a QChat channel.
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface QChatMessage extends Serializable {
    long getQChatServerId();

    long getQChatChannelId();

    String getUuid();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    String getContent();

    long getTime();

    MsgAttachment getAttachment();

    Map<String, Object> getRemoteExtension();

    Map<String, Object> getLocalExtension();
}
