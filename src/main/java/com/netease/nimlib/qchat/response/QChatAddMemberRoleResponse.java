/*
 * Decodes the body of the reply tagged service 24, command 69 into a member role. decodeBody reads
 * one property and logs it with the result code when a header is present. It then converts the
 * property through QChatMemberRoleConverter and stores the result in memberRole, which
 * getMemberRole returns once decoding has run.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.qchat.model.QChatMemberRoleConverter;
import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

@ResponseID(service = 24, command = "69")
public class QChatAddMemberRoleResponse extends Response {
    public QChatMemberRole memberRole;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        Property property = PackHelper.readProperty(buffer);
        PacketHeader requestIM = getHeader();
        // The logging block depends on the header, but the conversion below it runs whether or not
        // a header exists.
        if (requestIM != null) {
            NimLog.info("************ QChatAddMemberRoleResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseProperty(requestIM.getServiceId(), requestIM.getCommandId(), "property", property);
            NimLog.info("************ QChatAddMemberRoleResponse end ****************");
        }
        memberRole = QChatMemberRoleConverter.fromProperty(property);
        return null;
    }

    public QChatMemberRole getMemberRole() {
        return memberRole;
    }
}
