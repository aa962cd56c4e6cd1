/*
 * Decodes the reply to sending a system notification, service 0x18 command 13. It reads one
 * property, logs it with the result code when a header exists, and converts it with
 * QChatSystemNotification2.fromProperty into the field the getter returns.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.BaseResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.model.QChatSystemNotification2;

@ResponseInfo(serviceId = 0x18, commandId = "13")
public class QChatSendSystemNotificationResponse extends BaseResponse {
    /**
     * Set only by decodeBody; null until it runs.
     */
    public QChatSystemNotification2 systemNotification;

    @Override
    public Packet decodeBody(Packet packet) {
        PacketProperty property = PacketParser.readProperty(packet);
        PacketHeader header = getHeader();
        if (header != null) {
            NimLogger.info("************ QChatSendSystemNotificationResponse begin ****************");
            NimLogger.log(header.getServiceName(), header.getCommandName(), "code = " + getResultCode());
            NimLogger.log(header.getServiceName(), header.getCommandName(), "property", property);
            NimLogger.info("************ QChatSendSystemNotificationResponse end ****************");
        }
        // Runs after logging, so the raw property is logged before it is converted; the raw
        // property itself is not kept on the object.
        systemNotification = QChatSystemNotification2.fromProperty(property);
        return null;
    }

    public QChatSystemNotification2 getSystemNotification() {
        return systemNotification;
    }
}
