/*
 * Reads the reply to accepting a server application. unpackBody takes nothing from the unpacker.
 * When a header is present, it only logs the service, the command and the result code.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.core.response.Response;
import com.netease.nimlib.core.response.ResponseCommand;
import com.netease.nimlib.log.PacketLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpacker;

@ResponseCommand(sid = 24, cid = "40")
public class QChatAcceptServerApplyResponse extends Response {
    @Override
    public Unpacker unpackBody(Unpacker unpacker) {
        // With no header the logging is skipped; nothing else in the method depends on it.
        PacketHeader header = getHeader();
        if (header != null) {
            PacketLog.printLine("************ QChatAcceptServerApplyResponse begin ****************");
            PacketLog.printPacket(header.getServiceId(), header.getCommandId(), "code = " + ((int) getResCode()));
            PacketLog.printLine("************ QChatAcceptServerApplyResponse end ****************");
        }
        return null;
    }
}
