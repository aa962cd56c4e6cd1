/*
 * Decodes the reply holding the role relations of several users in one server. parseResponse reads
 * an int count, then that many Property records, converts each with QChatMemberRoleConverter and
 * appends it to memberRoles. The raw records are kept in parallel only for the protocol log. The
 * result is read through the public field or getMemberRoles.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取某个服务器下多个用户的身份组关系请求返回
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "72")
public class QChatGetMemberRolesResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null until parseResponse runs. It keeps wire order, with one entry per record, and is empty
     * for a zero or negative count.
     */
    public List<QChatMemberRole> memberRoles;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        memberRoles = new ArrayList<>();
        // Holds the raw records so the log shows them as received rather than as converted roles.
        List<com.netease.nimlib.push.packet.marshal.Property> roleList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            com.netease.nimlib.push.packet.marshal.Property tlv = com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader);
            roleList.add(tlv);
            QChatMemberRole role = com.netease.nimlib.qchat.model.QChatMemberRoleConverter.fromProperty(tlv);
            memberRoles.add(role);
        }
        // A missing header skips only logging. memberRoles is complete regardless.
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetMemberRolesResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "roleList", roleList);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetMemberRolesResponse end ****************");
        }
        return null;
    }

    /**
     * Returns the stored list itself, so later changes by a caller affect the field too.
     */
    public List<QChatMemberRole> getMemberRoles() {
        return memberRoles;
    }
}
