/*
 * Decodes one page of server members. The base class's unpackBody consumes the leading part of the
 * body. Then a count and that many property maps follow, and each map is parsed into a member in
 * order. The raw maps are kept only so the log can print them, and getMembers returns the parsed
 * list.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.core.response.ResponseCommand;
import com.netease.nimlib.log.PacketLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PropertyReader;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.qchat.model.QChatServerMemberConverter;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;

import java.util.ArrayList;
import java.util.List;

@ResponseCommand(sid = 24, cid = "116")
public class QChatGetChannelCategoryBlackWhiteMembersByPageResponse extends QChatBaseResponse {
    /**
     * Null before unpackBody runs; afterwards the members in arrival order.
     */
    public List<QChatServerMember> members;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) {
        // This has to run before the count is read, since the unpacker is consumed strictly in
        // sequence.
        super.unpackBody(unpacker);
        // With a count of 0 the loop never runs and the list is empty but not null.
        int count = unpacker.readInt();
        this.members = new ArrayList();
        ArrayList arrayList = new ArrayList();
        // With a count of 2, members.get(1) is parsed from the second map, which is also
        // arrayList.get(1).
        for (int i = 0; i < count; i++) {
            Property property = PropertyReader.read(unpacker);
            arrayList.add(property);
            this.members.add(QChatServerMemberConverter.parse(property));
        }
        // Parsing is finished before this check, so a null header affects only the log.
        PacketHeader header = getHeader();
        if (header != null) {
            PacketLog.printLine("************ QChatGetChannelCategoryBlackWhiteMembersByPageResponse begin ****************");
            PacketLog.printPacket(header.getServiceId(), header.getCommandId(), "code = " + ((int) getResCode()));
            PacketLog.printPacket(header.getServiceId(), header.getCommandId(), "memberList", arrayList);
            PacketLog.printLine("************ QChatGetChannelCategoryBlackWhiteMembersByPageResponse end ****************");
        }
        return null;
    }

    public List<QChatServerMember> getMembers() {
        return this.members;
    }
}
