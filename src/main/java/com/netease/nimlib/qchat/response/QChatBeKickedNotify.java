/*
 * Decodes a kick notice tagged service 24, command 5. decodeBody reads one property and logs it
 * with the result code. It then copies keys 1 to 4 into reason, operation, text and duration,
 * which the getters expose.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.Property;

@ResponseID(service = 24, command = "5")
public class QChatBeKickedNotify extends Response {

    public int reason;
    public int operation;

    public String text;
    public int duration;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        // The property is read before the logging block so that the banner section can print it.
        Property property = PackHelper.readProperty(buffer);
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatBeKickedNotify begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseProperty(requestIM.getServiceId(), requestIM.getCommandId(), "property", property);
            NimLog.info("************ QChatBeKickedNotify end ****************");
        }
        // Values are taken by fixed key: keys 1, 2 and 4 as integers and key 3 as a string. Every
        // call to decodeBody overwrites all four fields.
        reason = property.getInteger(1);
        operation = property.getInteger(2);
        text = property.getString(3);
        duration = property.getInteger(4);
        return null;
    }

    public int getReason() {
        return reason;
    }

    public String getText() {
        return text;
    }

    public int getDuration() {
        return duration;
    }

    public int getOperation() {
        return operation;
    }
}
