/*
 * Decodes the reply to a subscribe request, service 0x18 command 15, into unread infos and a list
 * of server and channel id pairs that failed. A count and that many properties come first, each
 * parsed with QChatUnreadInfoParser. The failed list follows only if bytes remain in the packet,
 * and errors while reading it are logged as a warning rather than thrown. Raw properties of both
 * parts are kept locally for the final log.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.BaseResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.model.QChatUnreadInfoParser;
import com.netease.nimlib.sdk.qchat.model.QChatChannelIdInfo;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.ArrayList;
import java.util.List;

@ResponseInfo(serviceId = 0x18, commandId = "15")
public class QChatSubscribeResponse extends BaseResponse {
    public List<QChatUnreadInfo> unreadInfoList;
    public List<QChatChannelIdInfo> failedList;

    @Override
    public Packet decodeBody(Packet packet) {
        int unreadInfoListLength = packet.readInt();
        unreadInfoList = new ArrayList<>();
        List<PacketProperty> unreadInfoPropertyList = new ArrayList<>();
        for (int i = 0; i < unreadInfoListLength; i++) {
            PacketProperty property = PacketParser.readProperty(packet);
            unreadInfoPropertyList.add(property);
            QChatUnreadInfo qChatUnreadInfo = QChatUnreadInfoParser.parse(property);
            unreadInfoList.add(qChatUnreadInfo);
        }
        failedList = new ArrayList<>();
        List<PacketProperty> failedListProperty = new ArrayList<>();
        // Read only when bytes remain, so a body that ends after the unread infos still decodes,
        // and getFailedList then returns the empty list made above.
        if (packet.remaining() > 0) {
            try{
                int failedListLength = packet.readInt();
                failedList = new ArrayList<>(failedListLength);
                for (int i = 0; i < failedListLength; i++) {
                    PacketProperty property = PacketParser.readProperty(packet);
                    failedListProperty.add(property);
                    // Tag 1 gives the server id and tag 2 the channel id; for tag 1 = 3 and tag 2
                    // = 9 the entry is QChatChannelIdInfo(3, 9).
                    long serverId = property.getLong(1);
                    long channelId = property.getLong(2);
                    QChatChannelIdInfo QChatChannelIdInfo = new QChatChannelIdInfo(serverId, channelId);
                    failedList.add(QChatChannelIdInfo);
                }
            }catch (Exception e){
                NimLogger.warn("24-15 parse failedList failed,e = " + e);
            }

        }

        PacketHeader header = getHeader();
        if (header != null) {
            NimLogger.info("************ QChatSubscribeResponse begin ****************");
            NimLogger.log(header.getServiceName(), header.getCommandName(), "code = " + getResultCode());
            NimLogger.log(header.getServiceName(), header.getCommandName(), "unreadInfoList", unreadInfoPropertyList);
            NimLogger.log(header.getServiceName(), header.getCommandName(), "failedList", failedListProperty);
            NimLogger.info("************ QChatSubscribeResponse end ****************");
        }
        return null;
    }

    public List<QChatChannelIdInfo> getFailedList() {
        return failedList;
    }


    public List<QChatUnreadInfo> getUnreadInfoList() {
        return unreadInfoList;
    }
}
