/*
 * Decodes a member list reply whose body starts directly with a count, with no base-class section
 * before it. Each of the count properties is kept raw for logging and converted into a
 * QChatServerMember. getMembers returns the converted list.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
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
 * 成员列表查询响应
 * <ul>
 *     <li>[0] serverMemberList</li>
 * </ul>
 */
@ResponseID(service = 24, command = "46")
public class QChatGetServerMembersResponse extends Response {

    public List<QChatServerMember> members;

    @Override
    public Unpacker decodeBody(Unpacker data) {
        int count = data.popInt();
        // Both lists are created fresh on each decode and stay index-aligned: entry i of
        // serverMembers is the source of entry i of members.
        members = new ArrayList<>();
        List<Property> serverMembers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Property property = PackHelper.unpackProperty(data);
            serverMembers.add(property);
            QChatServerMember serverMember = QChatServerMemberImpl.fromProperty(property);
            members.add(serverMember);
        }

        PacketHeader requestPacket = getHeader();
        // Logging depends only on a header being present; the decoding above has already filled
        // members either way.
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatGetServerMembersResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "serverMemberList", serverMembers);
            NimLog.printBanner("************ QChatGetServerMembersResponse end ****************");
        }
        return null;
    }

    public List<QChatServerMember> getMembers() {
        return members;
    }
}
