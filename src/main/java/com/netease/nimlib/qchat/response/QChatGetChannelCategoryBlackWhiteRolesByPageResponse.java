/*
 * Decodes one page of server roles. After the base class reads its leading fields, the body holds
 * a count and that many property maps, and each map is converted to a role in the order read. The
 * raw maps are gathered only for the packet log, and getRoles exposes the converted list.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.core.response.ResponseCommand;
import com.netease.nimlib.log.PacketLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PropertyReader;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.qchat.model.QChatServerRoleConverter;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.ArrayList;
import java.util.List;

@ResponseCommand(sid = 24, cid = "114")
public class QChatGetChannelCategoryBlackWhiteRolesByPageResponse extends QChatBaseResponse {
    /**
     * Null until unpackBody runs; afterwards a new list, possibly empty.
     */
    public List<QChatServerRole> roles;

    @Override
    public Unpacker unpackBody(Unpacker unpacker) {
        // This must come first so the base class consumes its fields before the count; swapping
        // the two reads would take the count from the wrong bytes.
        super.unpackBody(unpacker);
        // A count of 0 or below skips the loop and leaves an empty list.
        int count = unpacker.readInt();
        this.roles = new ArrayList();
        ArrayList arrayList = new ArrayList();
        // Both lists grow together, so the same index in each refers to the same map.
        for (int i = 0; i < count; i++) {
            Property property = PropertyReader.read(unpacker);
            arrayList.add(property);
            this.roles.add(QChatServerRoleConverter.fromProperty(property));
        }
        // The roles are already built, so the header check guards only the logging.
        PacketHeader header = getHeader();
        if (header != null) {
            PacketLog.printLine("************ QChatGetChannelCategoryBlackWhiteRolesByPageResponse begin ****************");
            PacketLog.printPacket(header.getServiceId(), header.getCommandId(), "code = " + ((int) getResCode()));
            PacketLog.printPacket(header.getServiceId(), header.getCommandId(), "roleList", arrayList);
            PacketLog.printLine("************ QChatGetChannelCategoryBlackWhiteRolesByPageResponse end ****************");
        }
        return null;
    }

    public List<QChatServerRole> getRoles() {
        return this.roles;
    }
}
