/*
 * Decodes the reply that lists accounts already assigned to a given server role. parseResponse
 * reads an int count, then that many Property records, converts each into a QChatServerRoleMember
 * and keeps only its accid. The other member fields and the raw records are dropped, so the log
 * prints the accid strings themselves.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取已经被分配到指定身份组的用户列表请求返回
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "81")
public class QChatGetExistingAccidsInServerRoleResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null before parseResponse. Afterwards it holds one accid per record in wire order, and a
     * repeated record gives a repeated entry.
     */
    public List<String> accids;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        accids = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            com.netease.nimlib.push.packet.marshal.Property tlv = com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader);
            QChatServerRoleMember roleMember = com.netease.nimlib.qchat.model.QChatServerRoleMemberConverter.fromProperty(tlv);
            // getAccid is called on the converter's result directly, so a null result throws
            // NullPointerException and stops the parse.
            accids.add(roleMember.getAccid());
        }
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetExistingAccidsInServerRoleResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "accidList", accids);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetExistingAccidsInServerRoleResponse end ****************");
        }
        return null;
    }

    public List<String> getAccids() {
        return accids;
    }
}
