/*
 * Decodes the reply that holds the channel roles matching a set of server-role ids. parseResponse
 * reads an int count, then that many Property records, and converts each with
 * QChatChannelRoleConverter into channelRoles. The raw records are gathered in parallel and passed
 * to the protocol log. The result is exposed through the public field and getChannelRoles.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.sdk.qchat.model.QChatChannelRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取指定子频道下指定服务器身份组请求返回
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "78")
public class QChatGetExistingChannelRolesByServerRoleIdsResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Null before parseResponse. Afterwards it keeps wire order, and a zero or negative count
     * leaves it empty.
     */
    public List<QChatChannelRole> channelRoles;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) {
        int size = reader.popInt();
        channelRoles = new ArrayList<>();
        // Collects the records in their undecoded form so the log prints them as received.
        List<com.netease.nimlib.push.packet.marshal.Property> roleList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            com.netease.nimlib.push.packet.marshal.Property tlv = com.netease.nimlib.push.packet.pack.PackHelper.unpackProperty(reader);
            roleList.add(tlv);
            QChatChannelRole role = com.netease.nimlib.qchat.model.QChatChannelRoleConverter.fromProperty(tlv);
            channelRoles.add(role);
        }
        // Without a header the log lines are skipped, and parsing has already finished by this
        // point.
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetExistingChannelRolesByServerRoleIdsResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            com.netease.nimlib.log.ProtocolLog.logList(header.getServiceId(), header.getCommandId(), "roleList", roleList);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetExistingChannelRolesByServerRoleIdsResponse end ****************");
        }
        return null;
    }

    /**
     * Hands back the same list the field holds, not a copy.
     */
    public List<QChatChannelRole> getChannelRoles() {
        return channelRoles;
    }
}
