/*
 * Decodes the reply to a channel-details query. parseResponse reads an int count, then that many
 * Property records, and converts each record with QChatChannelConverter into the channels list.
 * The raw records are kept beside the channels only for the protocol log. Callers read the result
 * through the public field or getChannels.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.sdk.qchat.model.QChatChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取子频道详细信息请求返回
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "51")
public class QChatGetChannelsResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null until parseResponse runs. Afterwards it is a new list in wire order, and it is empty
     * when the count is zero or negative, because the loop then never runs.
     */
    public List<QChatChannel> channels;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        channels = new ArrayList<>();
        // Holds the undecoded records so the log shows the wire form rather than the converted
        // channels.
        List<com.netease.nimlib.push.packet.marshal.Property> channelList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            com.netease.nimlib.push.packet.marshal.Property tlv = com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader);
            channelList.add(tlv);
            QChatChannel channel = com.netease.nimlib.qchat.model.QChatChannelConverter.fromProperty(tlv);
            channels.add(channel);
        }
        // Logging is skipped when no header is set. The channels list is filled either way.
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetChannelsResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "channelList", channelList);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetChannelsResponse end ****************");
        }
        return null;
    }

    public List<QChatChannel> getChannels() {
        return channels;
    }
}
