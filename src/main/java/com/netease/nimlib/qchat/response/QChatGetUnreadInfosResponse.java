/*
 * Decodes the unread-info reply: a count followed by that many properties. Each is converted with
 * QChatUnreadInfoImpl.fromProperty into the list getUnreadInfos returns. The untouched properties
 * are kept only for the log, which is written when a header is present.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.qchat.model.QChatUnreadInfoImpl;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 约定响应包body中的参数
 * <ul>
 *     <li> [0]  未读信息列表</li>
 * </ul>
 *
 */
@ResponseID(service = 24, command = "27")
public class QChatGetUnreadInfosResponse extends Response {

    public List<QChatUnreadInfo> unreadInfos;

    @Override
    public Unpacker decodeBody(Unpacker data) {

        int count = data.popInt();
        // unreadInfos is rebuilt on each decode, so with a count of zero or less it is an empty
        // list rather than null or stale data from an earlier call.
        unreadInfos = new ArrayList<>();
        List<Property> unreadInfoPropertyList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Property unreadInfoProperty = PackHelper.unpackProperty(data);
            unreadInfoPropertyList.add(unreadInfoProperty);
            // Each converted entry lines up by index with the raw property logged for it in
            // unreadInfoPropertyList.
            QChatUnreadInfo unreadInfo = QChatUnreadInfoImpl.fromProperty(unreadInfoProperty);
            unreadInfos.add(unreadInfo);
        }

        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatGetUnreadInfosResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "unreadInfoList", unreadInfoPropertyList);
            NimLog.printBanner("************ QChatGetUnreadInfosResponse end ****************");
        }
        return null;
    }

    public List<QChatUnreadInfo> getUnreadInfos() {
        return unreadInfos;
    }
}
