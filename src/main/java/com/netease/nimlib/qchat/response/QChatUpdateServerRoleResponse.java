/*
 * Decodes the reply tagged service 24, command 63 into a server role. decodeBody reads one
 * property and logs it with the result code when a header is present. It then converts the
 * property with QChatServerRoleConverter and stores the result in role, which getRole returns
 * after decoding.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.qchat.model.QChatServerRoleConverter;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

@ResponseID(service = 24, command = "63")
public class QChatUpdateServerRoleResponse extends Response {
    public QChatServerRole role;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        Property property = PackHelper.readProperty(buffer);
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatUpdateServerRoleResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseProperty(requestIM.getServiceId(), requestIM.getCommandId(), "property", property);
            NimLog.info("************ QChatUpdateServerRoleResponse end ****************");
        }
        // The conversion runs after logging and does not depend on the header, so role is set on
        // every call.
        role = QChatServerRoleConverter.fromProperty(property);
        return null;
    }

    public QChatServerRole getRole() {
        return role;
    }
}
