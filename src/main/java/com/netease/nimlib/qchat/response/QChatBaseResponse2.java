/*
 * Extends the paged base with a string cursor. It reads the same leading property itself, takes
 * key 3 as the cursor, logs all three values, and returns the buffer so subclasses can read on.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 带游标的分页响应基类
 */
public class QChatBaseResponse2 extends QChatBaseResponse {

    public String cursor;

    @Override
    public Unpack unpackBody(Unpack buffer) {
        // The parent method is not called, so the flag and time tag parsing is repeated here, and
        // hasMore is true only for a value of 1.
        Property property = new Property();
        buffer.unmarshal(property);
        hasMore = property.getInteger(1) == 1;
        nextTimeTag = property.getLong(2);
        cursor = property.getString(3);
        NimLog.info("************ QChatGetByPageWithCursorResponse begin ****************");
        NimLog.logPacket(header.getServiceId(), header.getCommandId(), "hasMore = " + hasMore);
        NimLog.logPacket(header.getServiceId(), header.getCommandId(), "nextTimeTag = " + nextTimeTag);
        NimLog.logPacket(header.getServiceId(), header.getCommandId(), "cursor = " + cursor);
        NimLog.info("************ QChatGetByPageWithCursorResponse end ****************");
        return buffer;
    }

    public String getCursor() {
        return cursor;
    }
}
