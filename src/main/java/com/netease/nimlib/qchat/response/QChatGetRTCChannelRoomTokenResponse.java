/*
 * Decodes the token reply for an RTC channel room. One property supplies the token from tag 1 and,
 * if present, an expiry from tag 2; both are kept in public fields read through the getters.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;

/**
 * 返回成功时body中的参数
 * <ul>
 *     <li>[0] token</li>
 *     <li>[1] expireTime</li>
 * </ul>
 */
@ResponseID(service = 25, command = "1")
public class QChatGetRTCChannelRoomTokenResponse extends Response {

    public String token;

    public Long expireTime;

    @Override
    public Unpacker decodeBody(Unpacker data) {
        Property property = PackHelper.unpackProperty(data);
        token = property.getString(1);
        // expireTime is a boxed Long left null when tag 2 is absent, so callers of getExpireTime
        // must handle null. The token is read unconditionally.
        if (property.has(2)) {
            expireTime = property.getLong(2);
        }

        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatGetRTCChannelRoomTokenResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            // The log line prints the whole property, token included.
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "property = " + property);
            NimLog.printBanner("************ QChatGetRTCChannelRoomTokenResponse end ****************");
        }
        return null;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public String getToken() {
        return token;
    }
}
