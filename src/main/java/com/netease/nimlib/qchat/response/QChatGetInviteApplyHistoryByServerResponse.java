/*
 * Reads the invite and apply history tied to a server as undecoded Property records. parseResponse
 * reads an int count, then that many records, into properties. It does not interpret them further,
 * so any conversion into model objects is left to whoever calls getProperties.
 */
package com.netease.nimlib.qchat.response;

import java.util.ArrayList;

/**
 * 获取与指定服务器有关的邀请申请历史列表
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "124")
public class QChatGetInviteApplyHistoryByServerResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null before parsing. Afterwards it holds the raw records in wire order.
     */
    public ArrayList<com.netease.nimlib.push.packet.marshal.Property> properties;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        // The list is pre-sized to the count. A negative count makes the ArrayList constructor
        // throw IllegalArgumentException, while zero yields an empty list.
        properties = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            properties.add(com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader));
        }
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        // The log prints the same raw records, and it is written only when a header is present.
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetInviteApplyHistoryByServerResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "properties", properties);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetInviteApplyHistoryByServerResponse end ****************");
        }
        return null;
    }

    public ArrayList<com.netease.nimlib.push.packet.marshal.Property> getProperties() {
        return properties;
    }
}
