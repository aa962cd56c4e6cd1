/*
 * Decodes the reply tagged service 24, command 109 into a channel category. decodeBody reads one
 * property and logs it with the result code when a header is present. It then converts the
 * property with QChatChannelCategoryConverter and keeps the result in category for getCategory to
 * return.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.qchat.model.QChatChannelCategoryConverter;
import com.netease.nimlib.sdk.qchat.model.QChatChannelCategory;

@ResponseID(service = 24, command = "109")
public class QChatCreateChannelCategoryResponse extends Response {
    public QChatChannelCategory category;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        Property property = PackHelper.readProperty(buffer);
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatCreateChannelCategoryResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseProperty(requestIM.getServiceId(), requestIM.getCommandId(), "property", property);
            NimLog.info("************ QChatCreateChannelCategoryResponse end ****************");
        }
        // Conversion happens after logging, so the raw property has already been written to the
        // log before it is turned into a category.
        category = QChatChannelCategoryConverter.fromProperty(property);
        return null;
    }

    public QChatChannelCategory getCategory() {
        return category;
    }
}
