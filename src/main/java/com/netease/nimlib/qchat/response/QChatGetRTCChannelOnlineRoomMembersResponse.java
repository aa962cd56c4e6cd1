/*
 * Decodes the list of members currently online in an RTC channel room. decodeBody pops a count,
 * then unpacks one property per entry, keeping it for logging and converting it into a member
 * object in the same pass. getOnlineMembers returns the converted list; the raw properties are
 * only logged, and only when a header is present.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.qchat.model.QChatRTCChannelOnlineMemberImpl;
import com.netease.nimlib.sdk.qchat.model.QChatRTCChannelOnlineMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回成功时body中的参数
 * <ul>
 *     <li>[0] 当前在线成员列表</li>
 * </ul>
 */
@ResponseID(service = 25, command = "4")
public class QChatGetRTCChannelOnlineRoomMembersResponse extends Response {

    public List<QChatRTCChannelOnlineMember> onlineMembers;

    @Override
    public Unpacker decodeBody(Unpacker data) {
        int count = data.popInt();
        // Both lists are rebuilt on every call, so a second decode replaces the results rather
        // than appending to them. With a count of zero or less the loop is skipped and
        // onlineMembers is empty, not null.
        onlineMembers = new ArrayList<>();
        List<Property> memberList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Property member = PackHelper.unpackProperty(data);
            memberList.add(member);
            onlineMembers.add(QChatRTCChannelOnlineMemberImpl.fromProperty(member));
        }

        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatGetRTCChannelOnlineRoomMembersResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "memberList", memberList);
            NimLog.printBanner("************ QChatGetRTCChannelOnlineRoomMembersResponse end ****************");
        }

        return null;
    }

    public List<QChatRTCChannelOnlineMember> getOnlineMembers() {
        return onlineMembers;
    }
}
