/*
 * Handles the reply tagged service 24, command 110, whose body carries nothing this class decodes.
 * decodeBody leaves the buffer unread, logs only the result code when a header is present, and
 * returns null.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseID(service = 24, command = "110")
public class QChatDeleteChannelCategoryResponse extends Response {

    @Override
    public Unpack decodeBody(Unpack buffer) {
        // Nothing is stored, so this class has no field or getter.
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatDeleteChannelCategoryResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.info("************ QChatDeleteChannelCategoryResponse end ****************");
        }
        return null;
    }
}
