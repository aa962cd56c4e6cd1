/*
 * Keeps the reply tagged service 24, command 31 as a raw property. decodeBody reads one property
 * into the field and logs it with the result code when a header is present. It performs no
 * conversion, so callers of getProperty read the values by key themselves.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.Property;

/**
 * 创建服务器
 */
@ResponseID(service = 24, command = "31")
public class QChatCreateServerResponse extends Response {
    public Property property;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        // The field is set before logging, so the logged property and the returned one are the
        // same object.
        property = PackHelper.readProperty(buffer);
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatCreateServerResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseProperty(requestIM.getServiceId(), requestIM.getCommandId(), "property", property);
            NimLog.info("************ QChatCreateServerResponse end ****************");
        }
        return null;
    }

    public Property getProperty() {
        return property;
    }
}
