/*
 * Decodes the roles reply for command 76: a count followed by that many role properties. Each is
 * converted with QChatServerRoleImpl.fromProperty into the list getRoles returns, while the raw
 * properties are only logged.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.qchat.model.QChatServerRoleImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 约定响应包body中的参数
 * <ul>
 *     <li> body 即角色信息列表 </li>
 * </ul>
 */
@ResponseID(service = 24, command = "76")
public class QChatGetServerRolesByAccidResponse2 extends Response {

    public List<QChatServerRole> roles;

    @Override
    public Unpacker decodeBody(Unpacker data) {

        // Unlike the command 64 roles reply, nothing besides the list is extracted here, and no
        // tag of the property is inspected directly.
        int count = data.popInt();
        // A count of zero or less gives an empty, non-null roles list.
        roles = new ArrayList<>();
        List<Property> serverRoles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Property property = PackHelper.unpackProperty(data);
            serverRoles.add(property);
            QChatServerRole serverRole = QChatServerRoleImpl.fromProperty(property);
            roles.add(serverRole);
        }

        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            // The banners name QChatGetServerRolesByAccidResponse without the trailing 2, so log
            // searches for this reply should use that text.
            NimLog.printBanner("************ QChatGetServerRolesByAccidResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "roleList", serverRoles);
            NimLog.printBanner("************ QChatGetServerRolesByAccidResponse end ****************");
        }
        return null;
    }

    public List<QChatServerRole> getRoles() {
        return roles;
    }
}
