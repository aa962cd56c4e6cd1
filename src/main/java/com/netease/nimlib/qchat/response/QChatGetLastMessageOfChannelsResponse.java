/*
 * Decodes the last message of several channels and indexes them by channel id. parseResponse reads
 * an int count and that many Property records, then maps them to QChatMessage objects through
 * QChatMessageParser. After logging the raw records, it fills messagesByChannel by casting each
 * message to QChatMessageInternal to read its channel id. Callers look up a channel's last message
 * through getMessagesByChannel.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageInternal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询多个子频道的最后一条消息，按子频道ID索引
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "121")
public class QChatGetLastMessageOfChannelsResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null before parsing. Afterwards it is a HashMap with at most one message per channel id.
     */
    public Map<Long, QChatMessage> messagesByChannel;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        // Pre-sized to the count, so a negative count throws IllegalArgumentException here before
        // anything is read.
        List<com.netease.nimlib.push.packet.marshal.Property> tlvList = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            tlvList.add(com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader));
        }
        List<QChatMessage> messageList = com.netease.nimlib.util.CollectionUtil.map(tlvList, com.netease.nimlib.qchat.model.QChatMessageParser::fromProperty);
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetLastMessageOfChannelsResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            // The undecoded records are logged, not the parsed messages.
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "messageList", tlvList);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetLastMessageOfChannelsResponse end ****************");
        }
        messagesByChannel = new HashMap<>();
        for (QChatMessage message : messageList) {
            // Each parsed message must be a QChatMessageInternal, otherwise the cast throws
            // ClassCastException.
            long channelId = ((QChatMessageInternal) message).getQChatChannelId();
            // When two messages share a channel, the later one wins. For example, messages for
            // channels 5, 7 and then 5 again leave the map with two keys, and key 5 holds the
            // third message.
            messagesByChannel.put(channelId, message);
        }

        return null;
    }

    public Map<Long, QChatMessage> getMessagesByChannel() {
        return messagesByChannel;
    }
}
