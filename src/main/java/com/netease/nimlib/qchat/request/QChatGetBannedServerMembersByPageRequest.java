/*
 * Builds the request for one page of a server's banned members. The constructor fills a property
 * map once from its arguments, and packRequest writes that map into a new packer and logs it under
 * service 24, command 105.
 */
package com.netease.nimlib.qchat.request;

import com.netease.nimlib.core.request.Request;
import com.netease.nimlib.log.PacketLog;
import com.netease.nimlib.push.packet.pack.Packer;
import com.netease.nimlib.push.packet.property.Property;

public class QChatGetBannedServerMembersByPageRequest extends Request {
    public final Property properties;

    /**
     * The server id goes under key 1 and the paging timetag under key 2; both are always present.
     */
    public QChatGetBannedServerMembersByPageRequest(long serverId, long timetag, Integer limit) {
        this.properties = new Property();
        this.properties.put(1, serverId);
        this.properties.put(2, timetag);
        // The limit is boxed so that it can be absent: a null limit leaves key 3 out of the map
        // instead of sending any default, and a set limit is unboxed to an int.
        if (limit != null) {
            this.properties.put(3, limit.intValue());
        }
    }

    @Override
    public Packer packRequest() {
        Packer packer = new Packer();
        packer.put(this.properties);
        PacketLog.printLine("************ QChatGetBannedServerMembersByPageRequest begin ****************");
        PacketLog.printPacket(getServiceId(), getCommandId(), "property", this.properties);
        PacketLog.printLine("************ QChatGetBannedServerMembersByPageRequest end ****************");
        return packer;
    }

    @Override
    public byte getServiceId() {
        return (byte) 24;
    }

    @Override
    public byte getCommandId() {
        return (byte) 105;
    }
}
