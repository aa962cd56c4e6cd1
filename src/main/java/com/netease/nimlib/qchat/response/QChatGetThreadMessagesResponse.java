/*
 * Decodes a thread reply made of three parts: the parent message property, a meta property giving
 * a team type (tag 1) and team id (tag 2), then a count and that many thread message properties.
 * The parent becomes message and the listed entries become threadMessages. threadInfo combines the
 * meta values with the parent's server id and time. The parts must be popped in this order because
 * they share one unpacker.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.model.QChatMessageThreadInfoImpl;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageThreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 约定响应包body中的参数
 * <ul>
 *     <li> [0] 父消息属性</li>
 *     <li>[1] 子区消息属性</li>
 *     <li> [2] 子区消息列表 </li>
 * </ul>
 *
 */
@ResponseID(service = 24, command = "101")
public class QChatGetThreadMessagesResponse extends Response {

    public QChatMessage message;

    public QChatMessageThreadInfo threadInfo;

    public List<QChatMessage> threadMessages;

    @Override
    public Unpacker decodeBody(Unpacker data) {
        Property threadProperty = PackHelper.unpackProperty(data);
        message = QChatMessageImpl.fromProperty(threadProperty);
        Property threadTalkMetaProperty = PackHelper.unpackProperty(data);
        int teamType = threadTalkMetaProperty.getInteger(1);
        long teamId = threadTalkMetaProperty.getLong(2);
        // The count comes after both leading properties; a negative value makes the presized
        // ArrayList below throw IllegalArgumentException.
        int count = data.popInt();

        threadMessages = new ArrayList<>(count);
        List<Property> messages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Property property = PackHelper.unpackProperty(data);
            messages.add(property);
            // This local shadows the field message only inside the loop, so the field keeps the
            // parent message.
            QChatMessage message = QChatMessageImpl.fromProperty(property);
            threadMessages.add(message);
        }

        // The loop's local is out of scope here, so message is the field holding the parent.
        // threadInfo therefore uses the parent's server id and time, not those of the last thread
        // message.
        threadInfo = new QChatMessageThreadInfoImpl(teamType, teamId, message.getMsgIdServer(), message.getTime());

        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatGetThreadMessagesResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "thread", threadProperty);
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "QChatThreadTalkMetaTag", threadTalkMetaProperty);
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "messages", messages);
            NimLog.printBanner("************ QChatGetThreadMessagesResponse end ****************");
        }
        return null;
    }

    public QChatMessageThreadInfo getThreadInfo() {
        return threadInfo;
    }

    public List<QChatMessage> getThreadMessages() {
        return threadMessages;
    }

    public QChatMessage getMessage() {
        return message;
    }
}
