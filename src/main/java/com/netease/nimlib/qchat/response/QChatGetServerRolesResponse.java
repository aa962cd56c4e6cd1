/*
 * Decodes the roles reply for command 64: a count and that many role properties, each converted
 * into a QChatServerRole for getRoles. In the same pass it collects into memberRoleIds the id of
 * every role whose property has a non-zero tag 12. The set therefore holds a subset of the roles'
 * ids, with duplicates collapsed.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 约定响应包body中的参数
 * <ul>
 *     <li> body 即角色信息列表 </li>
 * </ul>
 */
@ResponseID(service = 24, command = "64")
public class QChatGetServerRolesResponse extends Response {

    public List<QChatServerRole> roles;

    public Set<Long> memberRoleIds;

    @Override
    public Unpacker decodeBody(Unpacker data) {

        int count = data.popInt();
        // Presizing with the count means a negative count throws IllegalArgumentException here,
        // before the set or any property is touched.
        roles = new ArrayList<>(count);

        memberRoleIds = new HashSet<>();

        List<Property> serverRoles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Property property = PackHelper.unpackProperty(data);
            serverRoles.add(property);
            QChatServerRole serverRole = QChatServerRoleImpl.fromProperty(property);
            roles.add(serverRole);

            // The id added comes from the converted role, not straight from the property. For
            // example, a role whose tag 12 is 1 is added, and one whose tag 12 is 0 is not.
            if (property.getInteger(12) != 0) {
                memberRoleIds.add(serverRole.getRoleId());
            }
        }

        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatGetServerRolesResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "roleList", serverRoles);
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "isMemberSet", memberRoleIds);
            NimLog.printBanner("************ QChatGetServerRolesResponse end ****************");
        }
        return null;
    }

    public Set<Long> getMemberRoleIds() {
        return memberRoleIds;
    }

    public List<QChatServerRole> getRoles() {
        return roles;
    }
}
