/*
 * Decodes the reply tagged service 24, command 82 into one flag. decodeBody reads a boolean
 * straight from the buffer, with no property wrapper, stores it in hasPermission, and logs both
 * the result code and that flag.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseID(service = 24, command = "82")
public class QChatCheckPermissionResponse extends Response {
    public boolean hasPermission;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        // The boolean is read first so that the second log line can report the decoded value.
        hasPermission = buffer.readBoolean();
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatCheckPermissionResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "hasPermission = " + hasPermission);
            NimLog.info("************ QChatCheckPermissionResponse end ****************");
        }
        return null;
    }

    public boolean getHasPermission() {
        return hasPermission;
    }
}
