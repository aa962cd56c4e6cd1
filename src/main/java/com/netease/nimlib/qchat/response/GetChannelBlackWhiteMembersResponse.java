/*
 * Decodes the full channel black or white list member reply, which has no paging data. Because it
 * extends the plain response, the buffer starts directly with the item count, followed by that
 * many property bags converted into server member models.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.converter.QChatServerMemberConverter;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.ArrayList;
import java.util.List;

/**
 * [59]获取频道黑白名单成员
 */
@ResponseID(sid = 24, cid = "59")
public class GetChannelBlackWhiteMembersResponse extends Response {

    public List<QChatServerMember> members;

    public List<QChatServerMember> getMembers() {
        return members;
    }

    @Override
    public Unpack unpackBody(Unpack buffer) {
        // Unlike the paged variant, no paging property is read first; a count of 2 pops exactly
        // two property bags, and a count of 0 yields an empty list.
        int size = buffer.popInt();
        members = new ArrayList<>();
        List<Property> memberList = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            Property memberProperty = PackHelper.unpackProperty(buffer);
            memberList.add(memberProperty);
            members.add(QChatServerMemberConverter.fromProperty(memberProperty));
        }
        PacketHeader request = getHeader();
        // The code and the raw bags are logged only when a header is present, but the parsed
        // members are kept either way.
        if (request != null) {
            NimLog.info("************ QChatGetChannelBlackWhiteMembersResponse begin ****************");
            NimLog.logPacket(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logPacketList(request.getServiceId(), request.getCommandId(), "memberList", memberList);
            NimLog.info("************ QChatGetChannelBlackWhiteMembersResponse end ****************");
        }
        return null;
    }
}
