/*
 * Decodes one page of server members. The base class decodes first, then a count and that many
 * properties follow. Each property is kept raw for the log and converted into a QChatServerMember
 * for getMembers.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.qchat.model.QChatServerMemberImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员列表范围查询响应
 */
@ResponseID(service = 24, command = "47")
public class QChatGetServerMembersByPageResponse extends QChatBaseResponse {

    public List<QChatServerMember> members;

    @Override
    public Unpacker decodeBody(Unpacker data) {
        // Calling the base decoder first keeps the order of reads. Whatever QChatBaseResponse
        // takes off the unpacker comes before the member count, so moving this call would misalign
        // every pop after it.
        super.decodeBody(data);
        int count = data.popInt();
        // A count of zero or less leaves members as an empty list.
        members = new ArrayList<>();
        List<Property> serverMembers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Property property = PackHelper.unpackProperty(data);
            serverMembers.add(property);
            QChatServerMember serverMember = QChatServerMemberImpl.fromProperty(property);
            members.add(serverMember);
        }

        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatGetServerMembersByPageResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "serverMemberList", serverMembers);
            NimLog.printBanner("************ QChatGetServerMembersByPageResponse end ****************");
        }
        return null;
    }

    public List<QChatServerMember> getMembers() {
        return members;
    }
}
