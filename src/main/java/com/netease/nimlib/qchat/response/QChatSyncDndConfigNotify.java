/*
 * Decodes a do-not-disturb config sync, service 0x18 command 30, from one property followed by a
 * long timetag. The property is logged when a header exists. Tags 1 to 7 then fill a new
 * QChatDndConfig, and the timetag is read from the packet last.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.BaseResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.model.QChatDndConfig;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;

@ResponseInfo(serviceId = 0x18,commandId = "30")
public class QChatSyncDndConfigNotify extends BaseResponse {
    public QChatDndConfig dndConfig;
    public long timetag;

    @Override
    public Packet decodeBody(Packet packet)
    {
        dndConfig = new QChatDndConfig();
        PacketProperty property = PacketParser.readProperty(packet);
        PacketHeader header = getHeader();
        if (header != null)
        {
            NimLogger.info("************ QChatSyncDndConfigNotify begin ****************");
            NimLogger.log(header.getServiceName(),header.getCommandName(),"code = " + getResultCode());
            NimLogger.log(header.getServiceName(),header.getCommandName(),"property",property);
            NimLogger.info("************ QChatSyncDndConfigNotify end ****************");
        }
        // Only the value 2 makes pushShowNoDetail true; any other value, 0 included, gives false.
        int iPushShowNoDetail  = property.getInt(1);
        dndConfig.setPushShowNoDetail(iPushShowNoDetail == 2);
        // Only the value 1 turns no-disturb on; any other value leaves it off.
        int noDisturbOpen = property.getInt(2);
        dndConfig.setNoDisturbOpen(noDisturbOpen == 1);
        // Tags 3 to 6 are copied as given into the start hour, start minute, end hour and end
        // minute.
        dndConfig.setStartHour(property.getInt(3));
        dndConfig.setStartMinute(property.getInt(4));
        dndConfig.setEndHour(property.getInt(5));
        dndConfig.setEndMinute(property.getInt(6));
        dndConfig.setPushMsgType(QChatPushMsgType.typeOfValue(property.getInt(7)));
        // Read after the property because it follows the property in the packet.
        timetag = packet.readLong();
        return null;
    }

    public long getTimetag() {
        return timetag;
    }

    public QChatDndConfig getDndConfig() {
        return dndConfig;
    }
}
