/*
 * Decodes one page of servers. After the base class reads its part, a count and that many server
 * properties follow. Each is converted with QChatServerImpl.fromProperty into the list getServers
 * returns, and the raw properties are kept only for the log.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.qchat.model.QChatServerImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServer;

import java.util.ArrayList;
import java.util.List;

/**
 * 约定响应包body中的参数
 * <ul>
 *     <li> [0] servers</li>
 * </ul>
 *
 */
@ResponseID(service = 24, command = "35")
public class QChatGetServersByPageResponse extends QChatBaseResponse {

    public List<QChatServer> servers;

    @Override
    public Unpacker decodeBody(Unpacker data) {
        // The base decoder must run before the count is popped, because it reads from the same
        // unpacker and the count follows whatever it consumes.
        super.decodeBody(data);

        int count = data.popInt();
        // servers is replaced on each decode and is empty, not null, when the count is zero or
        // less.
        servers = new ArrayList<>();

        List<Property> serverPropertyList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Property property = PackHelper.unpackProperty(data);
            serverPropertyList.add(property);
            QChatServer server = QChatServerImpl.fromProperty(property);
            servers.add(server);
        }

        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatGetServersByPageResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "serverList", serverPropertyList);
            NimLog.printBanner("************ QChatGetServersByPageResponse end ****************");
        }
        return null;
    }

    public List<QChatServer> getServers() {
        return servers;
    }
}
