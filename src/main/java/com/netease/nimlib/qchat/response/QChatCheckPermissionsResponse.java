/*
 * Decodes the reply tagged service 24, command 126 into a map from permission resources to
 * options. decodeBody reads a count, then reads that many properties and turns key 1 into a
 * resource and key 2 into an option. Every property goes into a list for the log, but only entries
 * with a recognised resource reach the map that getPermissions returns.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ResponseID(service = 24, command = "126")
public class QChatCheckPermissionsResponse extends Response {
    public final String tag = "QChatCheckPermissionsResponse";
    // 权限资源到权限选项的映射，只包含可识别的资源
    public Map<QChatRoleResource, QChatRoleOption> permissions;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        // A new map is made on each call, so a count of zero leaves an empty map rather than null.
        permissions = new HashMap<>();
        int len = buffer.readInt();
        List<Property> propertyList = new ArrayList<>(len);
        for (int i = 0; i < len; i++) {
            Property property = PackHelper.readProperty(buffer);
            propertyList.add(property);
            QChatRoleResource resource = QChatRoleResource.getByValue(property.getInteger(1));
            // Properties whose resource value is not recognised are skipped here but still appear
            // in the logged list. If two properties name the same resource, the later one replaces
            // the earlier in the map.
            if (resource != null) {
                QChatRoleOption option = QChatRoleOption.typeOfValue(property.getInteger(2));
                permissions.put(resource,option);
            }
        }

        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatCheckPermissionsResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseList(requestIM.getServiceId(), requestIM.getCommandId(), "properties", propertyList);
            NimLog.info("************ QChatCheckPermissionsResponse end ****************");
        }
        return null;
    }

    public Map<QChatRoleResource, QChatRoleOption> getPermissions() {
        return permissions;
    }
}
