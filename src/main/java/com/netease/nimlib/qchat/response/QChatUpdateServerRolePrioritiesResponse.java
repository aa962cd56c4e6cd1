/*
 * Decodes the reply tagged service 24, command 80 into role priorities. decodeBody reads a count,
 * then that many server-role properties, and converts each one. Only the role's id and priority
 * are kept in rolePriorities, which is logged as text and returned by getRolePriorities.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.model.QChatServerRoleConverter;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新服务器角色优先级响应
 */
@ResponseID(service = 24, command = "80")
public class QChatUpdateServerRolePrioritiesResponse extends Response {
    public Map<Long, Long> rolePriorities;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        // The map is rebuilt on each call, and a count of zero yields an empty map.
        rolePriorities = new HashMap<>();
        int len = buffer.readInt();
        for (int i = 0; i < len; i++) {
            QChatServerRole role = QChatServerRoleConverter.fromProperty(PackHelper.readProperty(buffer));
            // Keys are role ids, so when two entries share an id the later priority replaces the
            // earlier one. For example, id 7 with priority 1 and then id 7 with priority 2 leaves
            // {7=2}.
            rolePriorities.put(role.getRoleId(), role.getPriority());
        }
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatUpdateServerRolePrioritiesResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), rolePriorities.toString());
            NimLog.info("************ QChatUpdateServerRolePrioritiesResponse end ****************");
        }
        return null;
    }

    /**
     * 返回包含<服务器角色ID,优先级>的map
     */
    public Map<Long, Long> getRolePriorities() {
        return rolePriorities;
    }
}
