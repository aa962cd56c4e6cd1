/*
 * Decodes the reply to service 0x18 command 92 into a list of raw member properties: a count, then
 * that many properties. Both are read straight from the packet with no parent decoding step, and
 * the list is logged with the result code when a header exists.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.BaseResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.property.PacketProperty;

import java.util.ArrayList;
import java.util.List;

@ResponseInfo(serviceId = 0x18,commandId = "92")
public class QChatSearchMemberResponse extends BaseResponse{
    public List<PacketProperty> memberList;

    @Override
    public Packet decodeBody(Packet packet) {

        // The body starts with the count itself; a count of zero or below yields an empty
        // memberList.
        int memberListLength = packet.readInt();

        memberList = new ArrayList<>();
        for(int i =0 ;i< memberListLength;i++){
            // Each property is kept undecoded, so callers read member fields by tag from
            // getMemberList.
            PacketProperty member = PacketParser.readProperty(packet);
            memberList.add(member);
        }

        PacketHeader header = getHeader();
        if (header != null) {
            NimLogger.info("************ QChatSearchMemberResponse begin ****************");
            NimLogger.log(header.getServiceName(), header.getCommandName(), "code = " + getResultCode());
            NimLogger.log(header.getServiceName(), header.getCommandName(), "memberList",memberList);
            NimLogger.info("************ QChatSearchMemberResponse end ****************");
        }

        return null;
    }

    public List<PacketProperty> getMemberList() {
        return memberList;
    }
}
