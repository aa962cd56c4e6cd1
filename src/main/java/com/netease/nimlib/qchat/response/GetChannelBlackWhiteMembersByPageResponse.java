/*
 * Decodes one page of channel black or white list members. The inherited step reads the paging
 * property, and then a count and that many property bags follow. Each bag is converted into a
 * server member model, while the raw bags are kept for the log.
 */
package com.netease.nimlib.qchat.response;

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
 * [57]分页获取频道黑白名单成员
 */
@ResponseID(sid = 24, cid = "57")
public class GetChannelBlackWhiteMembersByPageResponse extends QChatBaseResponse {

    public List<QChatServerMember> members;

    public List<QChatServerMember> getMembers() {
        return members;
    }

    @Override
    public Unpack unpackBody(Unpack buffer) {
        // Reads the more-data flag and the next time tag first, since they come before the count
        // in the buffer.
        super.unpackBody(buffer);
        int size = buffer.popInt();
        members = new ArrayList<>();
        List<Property> memberList = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            Property memberProperty = PackHelper.unpackProperty(buffer);
            memberList.add(memberProperty);
            // Each converted model lines up by index with its raw property in memberList, which is
            // used only for logging.
            members.add(QChatServerMemberConverter.fromProperty(memberProperty));
        }
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.info("************ QChatGetChannelBlackWhiteMembersByPageResponse begin ****************");
            NimLog.logPacket(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logPacketList(request.getServiceId(), request.getCommandId(), "memberList", memberList);
            NimLog.info("************ QChatGetChannelBlackWhiteMembersByPageResponse end ****************");
        }
        return null;
    }
}
