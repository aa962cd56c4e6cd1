/*
 * Decodes the reply tagged service 24, command 61 into a server role. decodeBody reads one
 * property and logs it with the result code when a header is present. It then passes the property
 * to QChatServerRoleConverter.fromProperty and keeps the returned object in role, which getRole
 * returns.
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

/**
 * 创建服务器角色响应
 */
@ResponseID(service = 24, command = "61")
public class QChatCreateServerRoleResponse extends Response {
    public QChatServerRoleConverter role;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        Property property = PackHelper.readProperty(buffer);
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatCreateServerRoleResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseProperty(requestIM.getServiceId(), requestIM.getCommandId(), "property", property);
            NimLog.info("************ QChatCreateServerRoleResponse end ****************");
        }
        // The conversion runs after logging whether or not a header was present, so role is filled
        // on every call.
        role = QChatServerRoleConverter.fromProperty(property);
        return null;
    }

    public QChatServerRoleConverter getRole() {
        return role;
    }
}
