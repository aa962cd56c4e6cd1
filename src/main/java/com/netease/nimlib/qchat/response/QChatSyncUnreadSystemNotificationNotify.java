/*
 * Decodes unread system notifications pushed on service 0x18 command 24: a count, then that many
 * properties. While decodeBody runs, each property is converted with
 * QChatSystemNotification2.fromProperty, saved to QChatSystemNotificationStore and appended to the
 * list. The raw properties are joined into one string, which is logged between begin and end
 * banners when a header exists.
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
import com.netease.nimlib.qchat.model.store.QChatSystemNotificationStore;

import java.util.ArrayList;
import java.util.List;

@ResponseInfo(serviceId = 0x18,commandId = "24")
public class QChatSyncUnreadSystemNotificationNotify extends BaseResponse {

    public List<QChatSystemNotification2> systemNotifications;

    /**
     * The list is made here rather than in decodeBody, so a second decodeBody call on the same
     * object appends to it.
     */
    public QChatSyncUnreadSystemNotificationNotify() {
        this.systemNotifications = new ArrayList<>();
    }

    @Override
    public Packet decodeBody(Packet packet)
    {
        PacketHeader header = getHeader();
        if (header != null)
        {
            NimLogger.info("************ QChatSyncUnreadSystemNotificationNotify begin ****************");
            NimLogger.log(header.getServiceName(),header.getCommandName(),"code = " + getResultCode());
        }
        StringBuilder propertyBuilder = new StringBuilder().append("property = [");
        int length = packet.readInt();
        for(int i = 0; i < length; i++)
        {
            PacketProperty property = PacketParser.readProperty(packet);
            propertyBuilder.append(property.toString());
            // A comma goes between entries but not after the last, so two properties log as
            // [p1,p2] and zero as [].
            if (i < length - 1)
            {
                propertyBuilder.append(",");
            }
            QChatSystemNotification2 systemNotification = QChatSystemNotification2.fromProperty(property);
            // Each notification is saved inside the loop as it is decoded, so those saved before a
            // later failure stay stored.
            QChatSystemNotificationStore.save(systemNotification);
            systemNotifications.add(systemNotification);
        }
        propertyBuilder.append("]");
        if (header != null)
        {
            NimLogger.log(header.getServiceName(),header.getCommandName(),propertyBuilder.toString());
            NimLogger.info("************ QChatSyncUnreadSystemNotificationNotify end ****************");

        }
        return null;
    }

    public List<QChatSystemNotification2> getSystemNotifications() {
        return systemNotifications;
    }
}
