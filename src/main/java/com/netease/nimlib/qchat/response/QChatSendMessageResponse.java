/*
 * Decodes the reply to sending a message, service 0x18 command 10, as one raw property. It logs
 * the property when a header exists and hands it to QChatMessageManager before returning.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.BaseResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.manager.QChatMessageManager;

@ResponseInfo(serviceId = 0x18,commandId = "10")
public class QChatSendMessageResponse extends BaseResponse {
    /**
     * The raw reply property, also returned by getMessage.
     */
    public PacketProperty message;

    @Override
    public Packet decodeBody(Packet packet) {
        message = PacketParser.readProperty(packet);
        PacketHeader header = getHeader();
        if (header != null) {
            NimLogger.info("************ QChatSendMessageResponse begin ****************");
            NimLogger.log(header.getServiceName(), header.getCommandName(), "code = " + getResultCode());
            NimLogger.log(header.getServiceName(), header.getCommandName(), "property", message);
            NimLogger.info("************ QChatSendMessageResponse end ****************");
        }
        // Called after the property is stored and logged, whatever the result code, so the manager
        // sees every send reply this class decodes.
        QChatMessageManager.getInstance().onSendMessage(message);
        return null;
    }

    public PacketProperty getMessage() {
        return message;
    }
}
