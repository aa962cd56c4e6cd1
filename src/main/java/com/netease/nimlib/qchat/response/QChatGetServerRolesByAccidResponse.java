/*
 * Decodes the roles assigned to each of several accounts. The reply carries a single JSON string
 * rather than tagged records. Its object maps each account key to an array of role objects, and
 * each array element is converted with QChatServerRoleConverter.fromJson into rolesByAccid. The
 * JSON text is logged as received, and the map is read through getRolesByAccid.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取指定用户被分配的身份组列表
 */
@com.netease.nimlib.biz.response.ResponseID(serviceId = 24, commandId = "77")
public class QChatGetServerRolesByAccidResponse extends com.netease.nimlib.biz.response.Response {

    /**
     * Set to an empty map at the start of parsing, so keys are added only as the JSON is walked.
     */
    public Map<String, List<QChatServerRole>> rolesByAccid;

    @Override
    public com.netease.nimlib.push.packet.pack.Unpack parseResponse(com.netease.nimlib.push.packet.pack.Unpack reader) throws JSONException {
        rolesByAccid = new HashMap<>();
        String json = reader.popString();
        JSONObject jsonObject = new JSONObject(json);
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Every value in the object must be a JSON array, otherwise getJSONArray throws
            // JSONException.
            JSONArray values = jsonObject.getJSONArray(key);
            List<QChatServerRole> serverRoleList = new ArrayList<>(values.length());
            for (int i = 0; i < values.length(); i++) {
                JSONObject serverRoleJson = values.getJSONObject(i);
                QChatServerRole serverRole = com.netease.nimlib.qchat.model.QChatServerRoleConverter.fromJson(serverRoleJson);
                // Elements that convert to null are dropped, so a list can be shorter than its
                // array. For example, {"a":[r1,r2]} where r2 converts to null yields key "a" with
                // a one-element list.
                if (serverRole != null) {
                    serverRoleList.add(serverRole);
                }
            }
            // Each key gets a list even when every element is dropped, so a key whose array is
            // empty or all-null maps to an empty list rather than being left out.
            rolesByAccid.put(key, serverRoleList);
        }
        com.netease.nimlib.push.packet.PacketHeader header = getHeader();
        if (header != null) {
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetServerRolesByAccidResponse begin ****************");
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), "code = " + (int) getResCode());
            // Logs the JSON string as received, not the converted roles.
            com.netease.nimlib.log.ProtocolLog.logContent(header.getServiceId(), header.getCommandId(), json);
            com.netease.nimlib.log.ProtocolLog.logLine("************ QChatGetServerRolesByAccidResponse end ****************");
        }
        return null;
    }

    public Map<String, List<QChatServerRole>> getRolesByAccid() {
        return rolesByAccid;
    }
}
