/*
 * Decodes the reply to a server search, service 0x18 command 91, into a list of raw server
 * properties. The parent's decodeBody runs first, then a count and that many properties are read,
 * and the list is logged with the result code when a header exists.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.property.PacketProperty;

import java.util.ArrayList;
import java.util.List;

@ResponseInfo(serviceId = 0x18, commandId = "91")
public class QChatSearchServerResponse extends QChatBaseResponse2 {
    public List<PacketProperty> serverList;

    @Override
    public Packet decodeBody(Packet packet) {
        // Runs ahead of the count so that any fields the parent reads come off the packet first.
        super.decodeBody(packet);

        // A count of zero or below leaves serverList empty.
        int serverListLength = packet.readInt();

        serverList = new ArrayList<>();
        for(int i =0 ;i< serverListLength;i++){
            PacketProperty serverProperty = PacketParser.readProperty(packet);
            serverList.add(serverProperty);
        }
        PacketHeader header = getHeader();
        if (header != null) {
            NimLogger.info("************ QChatSearchServerResponse begin ****************");
            NimLogger.log(header.getServiceName(), header.getCommandName(), "code = " + getResultCode());
            NimLogger.log(header.getServiceName(), header.getCommandName(), "serverList",serverList);
            NimLogger.info("************ QChatSearchServerResponse end ****************");
        }

        return null;
    }

    public List<PacketProperty> getServerList() {
        return serverList;
    }
}
