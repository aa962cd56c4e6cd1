/*
 * Decodes the info of an RTC channel room from a single property. Tag 1 becomes the room id, tag 2
 * the channel name and tag 3 the extension, bundled into the QChatRTCChannelInfo that getRoomInfo
 * returns. The whole property is logged when a header is present.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelInfo;

/**
 * 返回成功时body中的参数
 * <ul>
 *     <li>[0] roomId 房间id</li>
 *     <li>[1] channelName 房间channelName</li>
 *     <li>[2] extension 房间扩展信息</li>
 * </ul>
 */
@ResponseID(service = 25, command = "3")
public class QChatGetRTCChannelRoomInfoResponse extends Response {

    public QChatRTCChannelInfo roomInfo;

    @Override
    public Unpacker decodeBody(Unpacker data) {
        Property property = PackHelper.unpackProperty(data);

        // The has check lets a missing tag 1 yield a null roomId instead of whatever getInteger
        // returns for an absent key. Tags 2 and 3 are read without such a check.
        Integer roomId = property.has(1) ? Integer.valueOf(property.getInteger(1)) : null;
        String channelName = property.getString(2);
        String extension = property.getString(3);
        roomInfo = new QChatRTCChannelInfo(roomId, channelName, extension);

        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatGetRTCChannelRoomInfoResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "property = " + property);
            NimLog.printBanner("************ QChatGetRTCChannelRoomInfoResponse end ****************");
        }
        return null;
    }

    public QChatRTCChannelInfo getRoomInfo() {
        return roomInfo;
    }
}
