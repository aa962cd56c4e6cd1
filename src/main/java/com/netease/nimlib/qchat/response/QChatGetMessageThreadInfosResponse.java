/*
 * Decodes per-message thread information. parseResponse reads an int count, then that many
 * Property records, and reads four tagged fields from each record to build a
 * QChatMessageThreadInfoImpl. The raw records are collected for the protocol log. The decoded
 * infos are exposed through the public field and getThreadInfos.
 */
package com.netease.nimlib.qchat.response;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量获取消息的 thread 信息
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "108")
public class QChatGetMessageThreadInfosResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null until parseResponse runs. Afterwards it holds one info per record in wire order and is
     * empty for a zero or negative count.
     */
    public List<com.netease.nimlib.qchat.model.QChatMessageThreadInfoImpl> threadInfos;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        threadInfos = new ArrayList<>();
        List<com.netease.nimlib.push.packet.marshal.Property> tlvList = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            com.netease.nimlib.push.packet.marshal.Property tlv = com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader);
            tlvList.add(tlv);

            // Tag 1 is read as an int and tags 2 to 4 as longs. They are passed to the constructor
            // as reply count, message id, channel id and server id, in that order. For a record
            // with tags 1=3, 2=100, 3=20, 4=9, the result has 3 replies for message 100 in channel
            // 20 of server 9.
            int replyCount = tlv.getInteger(1);
            long messageId = tlv.getLong(2);
            long channelId = tlv.getLong(3);
            long serverId = tlv.getLong(4);
            com.netease.nimlib.qchat.model.QChatMessageThreadInfoImpl threadInfo = new com.netease.nimlib.qchat.model.QChatMessageThreadInfoImpl(replyCount, messageId, channelId, serverId);
            threadInfos.add(threadInfo);
        }
        // Without a header only the log lines are skipped, and threadInfos is already filled.
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetMessageThreadInfosResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "messageThreadInfos", tlvList);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetMessageThreadInfosResponse end ****************");
        }
        return null;
    }

    public List<com.netease.nimlib.qchat.model.QChatMessageThreadInfoImpl> getThreadInfos() {
        return threadInfos;
    }
}
