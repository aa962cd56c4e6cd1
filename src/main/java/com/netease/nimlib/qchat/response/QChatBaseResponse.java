/*
 * Base for paged replies: it unmarshals a leading property holding the more-data flag and the next
 * time tag, then hands back the buffer so subclasses continue with their own fields.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * 基础响应基类, QChat的分页请求, 返回数据中包括是否还有数据的标识以及下次请求的时间戳
 */
public class QChatBaseResponse extends Response {

    // 是否还有更多数据
    public boolean hasMore;

    // 下次请求的时间戳
    public long nextTimeTag;

    @Override
    public Unpack unpackBody(Unpack buffer) {
        Property property = new Property();
        buffer.unmarshal(property);
        // Only a value of exactly 1 means true, so 0 or 2 give false.
        hasMore = property.getInteger(1) == 1;
        nextTimeTag = property.getLong(2);
        return buffer;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public long getNextTimetag() {
        return nextTimeTag;
    }
}
