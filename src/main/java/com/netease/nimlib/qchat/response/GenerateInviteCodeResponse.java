/*
 * Reads the reply to the invite-code command as one property bag, keeps it in a public field for
 * callers to fetch through the getter, and logs it with the result code when a header exists.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

/**
 * [122]生成服务器邀请码
 */
@ResponseID(sid = 24, cid = "122")
public class GenerateInviteCodeResponse extends Response {

    // 属性
    public Property property;

    @Override
    public Unpack unpackBody(Unpack buffer) {
        // The property is unpacked before logging so the log can print it, and it is set even when
        // no header is present.
        property = PackHelper.unpackProperty(buffer);
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.info("************ QChatGenerateInviteCodeResponse begin ****************");
            NimLog.logPacket(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logPacket(request.getServiceId(), request.getCommandId(), "property = " + property);
            NimLog.info("************ QChatGenerateInviteCodeResponse end ****************");
        }
        return null;
    }

    public Property getProperty() {
        return property;
    }
}
