/*
 * Decodes the reply to service 0x18 command 93 into a list of raw channel properties. The parent's
 * decodeBody runs first. Then a count, followed by that many properties, is read from the packet,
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

@ResponseInfo(serviceId = 0x18, commandId = "93")
public class QChatSearchChannelResponse extends QChatBaseResponse2 {
    public List<PacketProperty> channelList;

    @Override
    public Packet decodeBody(Packet packet) {
        // Must come before the count is read, so any fields the parent takes from the packet are
        // consumed in wire order.
        super.decodeBody(packet);

        // A count of zero or below skips the loop and leaves channelList empty.
        int searchChannelListLength = packet.readInt();

        channelList = new ArrayList<>();
        for(int i =0 ;i< searchChannelListLength;i++){
            PacketProperty serverProperty = PacketParser.readProperty(packet);
            channelList.add(serverProperty);
        }
        PacketHeader header = getHeader();
        if (header != null) {
            NimLogger.info("************ QChatSearchChannelResponse begin ****************");
            NimLogger.log(header.getServiceName(), header.getCommandName(), "code = " + getResultCode());
            NimLogger.log(header.getServiceName(), header.getCommandName(), "channelList",channelList);
            NimLogger.info("************ QChatSearchChannelResponse end ****************");
        }

        return null;
    }

    public List<PacketProperty> getChannelList() {
        return channelList;
    }
}
