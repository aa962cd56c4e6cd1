/*
 * Handles the reply to accepting a server invite (service 24, command 37). The body carries
 * nothing that decodeBody reads, so it only logs the result code between banners when a header is
 * present. It then returns null without touching the unpacker.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpacker;

@ResponseID(service = 24, command = "37")
public class QChatAcceptServerInviteResponse extends Response {

    @Override
    public Unpacker decodeBody(Unpacker data) {
        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatAcceptServerInviteResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.printBanner("************ QChatAcceptServerInviteResponse end ****************");
        }
        return null;
    }
}
