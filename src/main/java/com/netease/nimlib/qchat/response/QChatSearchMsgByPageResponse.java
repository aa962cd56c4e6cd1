/*
 * Decodes one page of a message search, service 0x18 command 94, into QChatMessage objects. After
 * the parent's decodeBody, it reads a count and that many properties. Each property becomes a
 * message through QChatMessageParser, and the raw properties are kept only for the log written
 * when a header exists.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.model.QChatMessageParser;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.ArrayList;
import java.util.List;

@ResponseInfo(serviceId = 0x18, commandId = "94")
public class QChatSearchMsgByPageResponse extends QChatBaseResponse2 {
    public List<QChatMessage> msgList;

    @Override
    public Packet decodeBody(Packet packet) {
        super.decodeBody(packet);

        // A count of zero or below leaves msgList empty.
        int length = packet.readInt();
        // The raw properties live only in this local list, for logging; msgList holds the parsed
        // messages in the same order.
        List<PacketProperty> msgListPb = new ArrayList<>();
        msgList = new ArrayList<>();
        for(int i =0 ;i< length;i++){
            PacketProperty prop = PacketParser.readProperty(packet);
            msgListPb.add(prop);
            QChatMessage qChatMessage = QChatMessageParser.parse(prop);
            msgList.add(qChatMessage);
        }

        PacketHeader header = getHeader();
        if (header != null) {
            NimLogger.info("************ QChatSearchMsgByPageResponse begin ****************");
            NimLogger.log(header.getServiceName(), header.getCommandName(), "code = " + getResultCode());
            NimLogger.log(header.getServiceName(), header.getCommandName(), "msgList",msgListPb);
            NimLogger.info("************ QChatSearchMsgByPageResponse end ****************");
        }
        return null;
    }

    public List<QChatMessage> getMsgList() {
        return msgList;
    }

}
