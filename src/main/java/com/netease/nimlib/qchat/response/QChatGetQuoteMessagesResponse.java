/*
 * Decodes the reply listing quote relationships between messages. decodeBody pops a count and
 * unpacks that many properties. It converts them into QChatQuoteMessageInfo objects, which
 * getQuoteMessages returns, logs them, and stores the raw properties in the shared message cache.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.qchat.cache.QChatMessageCache;
import com.netease.nimlib.qchat.model.QChatQuoteMessageInfo;
import com.netease.nimlib.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询消息引用关系
 */
@ResponseID(service = 24, command = "103")
public class QChatGetQuoteMessagesResponse extends Response {

    public List<QChatQuoteMessageInfo> quoteMessages;

    @Override
    public Unpacker decodeBody(Unpacker data) {
        int count = data.popInt();
        // A negative count makes the ArrayList constructor throw IllegalArgumentException before
        // any property is read.
        ArrayList<Property> messageProperties = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            messageProperties.add(PackHelper.unpackProperty(data));
        }
        // The conversion reads from the raw list, which is kept because both the log and the cache
        // below need the properties rather than the converted objects.
        quoteMessages = CollectionUtil.transform(messageProperties, true, QChatQuoteMessageInfo::fromProperty);
        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatGetQuoteMessagesResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "messageQuickCommentDetails", messageProperties);
            NimLog.printBanner("************ QChatGetQuoteMessagesResponse end ****************");
        }

        // Caching happens after logging and whether or not a header exists, so every decoded
        // property reaches QChatMessageCache.
        QChatMessageCache.getInstance().saveMessages(messageProperties);
        return null;
    }

    public List<QChatQuoteMessageInfo> getQuoteMessages() {
        return quoteMessages;
    }
}
