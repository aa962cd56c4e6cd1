/*
 * Decodes the reply carrying the black- or white-list server roles of a channel category.
 * parseResponse reads an int count, then that many Property records, converts each into a
 * QChatServerRole and appends it to serverRoles. It also keeps the raw records, which are used
 * only in the protocol log. The result is read through the public field or getServerRoles.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取指定子频道分组黑白名单身份组请求返回
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "117")
public class QChatGetExistingChannelCategoryBlackWhiteRolesResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null until parseResponse runs. Afterwards it holds one role per record in wire order and is
     * empty for a zero count.
     */
    public List<QChatServerRole> serverRoles;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        serverRoles = new ArrayList<>();
        // Raw records are kept so the logged content matches the received bytes rather than the
        // converted roles.
        List<com.netease.nimlib.push.packet.marshal.Property> roleList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            com.netease.nimlib.push.packet.marshal.Property tlv = com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader);
            roleList.add(tlv);
            QChatServerRole role = com.netease.nimlib.qchat.model.QChatServerRoleConverter.fromProperty(tlv);
            serverRoles.add(role);
        }
        // Logging depends on a header being present. The decoded roles do not.
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetExistingChannelCategoryBlackWhiteRolesResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "roleList", roleList);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetExistingChannelCategoryBlackWhiteRolesResponse end ****************");
        }
        return null;
    }

    public List<QChatServerRole> getServerRoles() {
        return serverRoles;
    }
}
