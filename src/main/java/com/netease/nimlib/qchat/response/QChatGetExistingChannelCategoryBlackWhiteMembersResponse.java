/*
 * Decodes the reply carrying the black- or white-list members of a channel category. parseResponse
 * reads an int count, then that many Property records, and turns each into a QChatServerMember
 * with toServerMember. The raw records are collected alongside and go only to the protocol log.
 * The members are then available through the public field or getMembers.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取指定子频道分组黑白名单用户请求返回
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "118")
public class QChatGetExistingChannelCategoryBlackWhiteMembersResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null before parsing. Afterwards it keeps wire order and is empty when the count is zero or
     * negative.
     */
    public List<QChatServerMember> members;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        members = new ArrayList<>();
        // The raw records are logged instead of the members, so the log reflects exactly what was
        // received.
        List<com.netease.nimlib.push.packet.marshal.Property> memberList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            com.netease.nimlib.push.packet.marshal.Property tlv = com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader);
            memberList.add(tlv);
            QChatServerMember member = com.netease.nimlib.qchat.model.QChatServerMemberConverter.toServerMember(tlv);
            members.add(member);
        }
        // A missing header skips only the log lines. The members list is already complete.
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetExistingChannelCategoryBlackWhiteMembersResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "memberList", memberList);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetExistingChannelCategoryBlackWhiteMembersResponse end ****************");
        }
        return null;
    }

    /**
     * Returns the field's own list, so changes made by a caller are visible through the field.
     */
    public List<QChatServerMember> getMembers() {
        return members;
    }
}
