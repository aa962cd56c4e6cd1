/*
 * Decodes the reply to a sync request, service 0x18 command 19, whose body is a single long
 * timetag, and logs it with the result code when a header exists.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.BaseResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;

@ResponseInfo(serviceId = 0x18,commandId = "19")
public class QChatSyncResponse extends BaseResponse {

    public long timetag;

    @Override
    public Packet decodeBody(Packet packet)
    {
        // Read before the header check, so the timetag is set even when there is no header to log
        // with.
        timetag = packet.readLong();
        PacketHeader header = getHeader();
        if (header != null)
        {
            NimLogger.info("************ QChatSyncResponse begin ****************");
            NimLogger.log(header.getServiceName(),header.getCommandName(),"code = " + getResultCode());
            NimLogger.log(header.getServiceName(),header.getCommandName(),"timetag = " + timetag);
            NimLogger.info("************ QChatSyncResponse end ****************");
        }
        return null;
    }
}
