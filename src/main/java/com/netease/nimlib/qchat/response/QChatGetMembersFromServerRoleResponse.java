/*
 * Decodes the reply listing the members assigned to a server role. parseResponse reads an int
 * count, then that many Property records, and converts each into a full QChatServerRoleMember kept
 * in roleMembers. The raw records are collected alongside and written to the protocol log. The
 * parsed members are then available through the public field or getRoleMembers.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取被分配到指定身份组的用户列表请求返回
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "75")
public class QChatGetMembersFromServerRoleResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null before parsing. Afterwards it holds one member per record in wire order and is empty
     * when the count is zero.
     */
    public List<QChatServerRoleMember> roleMembers;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        roleMembers = new ArrayList<>();
        // Raw records are retained only so the log reflects the received data.
        List<com.netease.nimlib.push.packet.marshal.Property> roleMemberList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            com.netease.nimlib.push.packet.marshal.Property tlv = com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader);
            roleMemberList.add(tlv);
            QChatServerRoleMember roleMember = com.netease.nimlib.qchat.model.QChatServerRoleMemberConverter.fromProperty(tlv);
            roleMembers.add(roleMember);
        }
        // Logging needs a header. Parsing has already filled roleMembers before this check.
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetMembersFromServerRoleResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "roleMemberList", roleMemberList);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetMembersFromServerRoleResponse end ****************");
        }
        return null;
    }

    /**
     * Returns the same list the public field references.
     */
    public List<QChatServerRoleMember> getRoleMembers() {
        return roleMembers;
    }
}
