/*
 * Keeps the reply tagged service 24, command 33 as a raw property. decodeBody reads one property
 * into the field and logs it with the result code when a header is present. It performs no
 * conversion, so callers of getProperty look up the values by key.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.Property;

@ResponseID(service = 24, command = "33")
public class QChatUpdateServerResponse extends Response {

    public Property property;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        // Assigning the field before logging means the logged and returned property are the same
        // object.
        property = PackHelper.readProperty(buffer);
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatUpdateServerResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseProperty(requestIM.getServiceId(), requestIM.getCommandId(), "property", property);
            NimLog.info("************ QChatUpdateServerResponse end ****************");
        }
        return null;
    }

    public Property getProperty() {
        return property;
    }
}
