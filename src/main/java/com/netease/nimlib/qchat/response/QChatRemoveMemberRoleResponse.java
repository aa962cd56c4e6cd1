/*
 * Handles the reply to service 0x18 command 70, which carries no body fields: decoding reads
 * nothing from the packet and only logs the header's service, command and result code when a
 * header is present.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.BaseResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;

@ResponseInfo(serviceId = 0x18,commandId = "70")
public class QChatRemoveMemberRoleResponse extends BaseResponse{
    @Override
    public Packet decodeBody(Packet packet)
    {
        PacketHeader header = getHeader();
        if (header != null)
        {
            NimLogger.info("************ QChatRemoveMemberRolesponse begin ****************");
            NimLogger.log(header.getServiceName(),header.getCommandName(),"code = " + getResultCode());
            NimLogger.info("************ QChatRemoveMemberRolesponse end ****************");
        }
        // Nothing is decoded, so callers get only the result code from getResultCode().
        return null;
    }
}
