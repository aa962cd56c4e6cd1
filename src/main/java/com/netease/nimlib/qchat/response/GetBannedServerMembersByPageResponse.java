/*
 * Decodes one page of the banned server member list. The inherited unpacking first reads the
 * paging property, which holds the more-data flag and the next time tag. This class then reads an
 * item count followed by that many property bags. It converts each bag into a banned member model
 * and keeps the raw bags only for logging.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.converter.QChatBannedServerMemberConverter;
import com.netease.nimlib.sdk.qchat.model.QChatBannedServerMember;

import java.util.ArrayList;
import java.util.List;

/**
 * [105]分页获取黑名单服务器成员
 */
@ResponseID(sid = 24, cid = "105")
public class GetBannedServerMembersByPageResponse extends QChatBaseResponse {

    public List<QChatBannedServerMember> bannedServerMembers;

    public List<QChatBannedServerMember> getBannedServerMembers() {
        return bannedServerMembers;
    }

    @Override
    public Unpack unpackBody(Unpack buffer) {
        // This must run first, because the paging property sits ahead of the count in the buffer
        // and popInt would otherwise read the wrong bytes.
        super.unpackBody(buffer);
        int size = buffer.popInt();
        // A count of 0 leaves this list empty rather than null.
        bannedServerMembers = new ArrayList<>();
        List<Property> bannedServerMemberList = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            Property bannedServerMemberProperty = PackHelper.unpackProperty(buffer);
            bannedServerMemberList.add(bannedServerMemberProperty);
            bannedServerMembers.add(QChatBannedServerMemberConverter.fromProperty(bannedServerMemberProperty));
        }
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.info("************ QChatGetBannedServerMembersByPageResponse begin ****************");
            NimLog.logPacket(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logPacketList(request.getServiceId(), request.getCommandId(), "bannedServerMemberList", bannedServerMemberList);
            NimLog.info("************ QChatGetBannedServerMembersByPageResponse end ****************");
        }
        return null;
    }
}
