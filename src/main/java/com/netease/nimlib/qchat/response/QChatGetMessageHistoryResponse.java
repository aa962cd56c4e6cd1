/*
 * Decodes a page of one channel's message history. parseResponse reads an int count and that many
 * Property records, then maps them to QChatMessage objects with QChatMessageParser. It logs the
 * raw records and then hands those same records to QChatMessageManager.handleMessages. The parsed
 * messages are read through the field or getMessages.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询某个子频道的历史消息
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "16")
public class QChatGetMessageHistoryResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null before parsing. Afterwards it is the mapped result in the same order as the records.
     */
    public List<QChatMessage> messages;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        // Sized from the count, so a negative count makes the ArrayList constructor throw before
        // any record is read.
        List<com.netease.nimlib.push.packet.marshal.Property> tlvList = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            tlvList.add(com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader));
        }
        messages = com.netease.nimlib.util.CollectionUtil.map(tlvList, com.netease.nimlib.qchat.model.QChatMessageParser::fromProperty);
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetMessageHistoryResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "messageList", tlvList);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetMessageHistoryResponse end ****************");
        }

        // Called last, after parsing and logging, and it receives the undecoded records rather
        // than the parsed messages.
        com.netease.nimlib.qchat.manager.QChatMessageManager.getInstance().handleMessages(tlvList);

        return null;
    }

    public List<QChatMessage> getMessages() {
        return messages;
    }
}
