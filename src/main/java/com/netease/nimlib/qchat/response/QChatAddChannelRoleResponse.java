/*
 * Decodes the body of the reply tagged service 24, command 65 into a channel role. decodeBody
 * reads one property from the buffer and logs the result code and the raw property between begin
 * and end banners when a header is present. It then converts the property and stores it in
 * channelRole, which getChannelRole returns afterwards.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.qchat.model.QChatChannelRoleConverter;
import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

@ResponseID(service = 24, command = "65")
public class QChatAddChannelRoleResponse extends Response {
    public QChatChannelRole channelRole;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        Property property = PackHelper.readProperty(buffer);
        PacketHeader requestIM = getHeader();
        // The header is used only for logging; without it, decoding still proceeds and the role is
        // still filled.
        if (requestIM != null) {
            NimLog.info("************ QChatAddChannelRoleResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseProperty(requestIM.getServiceId(), requestIM.getCommandId(), "property", property);
            NimLog.info("************ QChatAddChannelRoleResponse end ****************");
        }
        channelRole = QChatChannelRoleConverter.fromProperty(property);
        return null;
    }

    public QChatChannelRole getChannelRole() {
        return channelRole;
    }
}
