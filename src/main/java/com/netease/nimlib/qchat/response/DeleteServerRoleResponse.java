/*
 * Handles the reply to the delete-server-role command: the body holds no fields, so unpacking only
 * logs the result code when a header exists.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * [62]删除服务器角色
 */
@ResponseID(sid = 24, cid = "62")
public class DeleteServerRoleResponse extends Response {

    @Override
    public Unpack unpackBody(Unpack buffer) {
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.info("************ QChatDeleteServerRoleResponse begin ****************");
            NimLog.logPacket(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.info("************ QChatDeleteServerRoleResponse end ****************");
        }
        // The buffer is left unread here, and null is returned rather than the buffer.
        return null;
    }
}
