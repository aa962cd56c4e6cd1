/*
 * Decodes the reply tagged service 24, command 22 into a system notification. decodeBody reads one
 * property and logs it with the result code when a header is present. It then converts the
 * property through QChatSystemNotificationConverter and keeps the result in notification for
 * getNotification to return.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.qchat.model.QChatSystemNotificationConverter;
import com.netease.nimlib.sdk.qchat.model.QChatSystemNotification;

/**
 * 更新系统通知响应
 */
@ResponseID(service = 24, command = "22")
public class QChatUpdateSystemNotificationResponse extends Response {
    public QChatSystemNotification notification;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        Property property = PackHelper.readProperty(buffer);
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatUpdateSystemNotificationResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseProperty(requestIM.getServiceId(), requestIM.getCommandId(), "property", property);
            NimLog.info("************ QChatUpdateSystemNotificationResponse end ****************");
        }

        // The conversion runs after logging regardless of the header, so the raw property is
        // logged first and notification is set on every call.
        notification = QChatSystemNotificationConverter.fromProperty(property);

        return null;
    }

    public QChatSystemNotification getNotification() {
        return notification;
    }
}
