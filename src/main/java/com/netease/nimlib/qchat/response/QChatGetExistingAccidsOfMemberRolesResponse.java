/*
 * Decodes the reply that lists accounts already holding a member role. parseResponse reads an int
 * count, then that many Property records, converts each into a QChatMemberRole and keeps only its
 * accid. Role details and raw records are not retained, so the logged list is the accid strings.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.sdk.qchat.model.QChatMemberRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取已经被分配身份组的用户列表请求返回
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "79")
public class QChatGetExistingAccidsOfMemberRolesResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null until parseResponse runs. It holds one accid per record in wire order, and a zero count
     * leaves it empty rather than null.
     */
    public List<String> accids;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        accids = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            com.netease.nimlib.push.packet.marshal.Property tlv = com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader);
            QChatMemberRole memberRole = com.netease.nimlib.qchat.model.QChatMemberRoleConverter.fromProperty(tlv);
            // The accid is read straight off the converted role, so a null result from the
            // converter throws NullPointerException here.
            accids.add(memberRole.getAccid());
        }
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetExistingAccidsOfMemberRolesResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "accidList", accids);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetExistingAccidsOfMemberRolesResponse end ****************");
        }
        return null;
    }

    public List<String> getAccids() {
        return accids;
    }
}
