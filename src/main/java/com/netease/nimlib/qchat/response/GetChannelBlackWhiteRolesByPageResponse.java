/*
 * Decodes one page of roles on a channel black or white list. The inherited step reads the
 * more-data flag and the next time tag, and then a count and that many property bags follow. Each
 * bag is turned into a server role model.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.qchat.converter.QChatServerRoleConverter;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.ArrayList;
import java.util.List;

/**
 * [55]分页获取频道黑白名单角色
 */
@ResponseID(sid = 24, cid = "55")
public class GetChannelBlackWhiteRolesByPageResponse extends QChatBaseResponse {

    public List<QChatServerRole> roles;

    public List<QChatServerRole> getRoles() {
        return roles;
    }

    @Override
    public Unpack unpackBody(Unpack buffer) {
        // This call has to come before popInt because the paging property is written ahead of the
        // role count.
        super.unpackBody(buffer);
        int size = buffer.popInt();
        roles = new ArrayList<>();
        List<Property> roleList = new ArrayList<>();
        for (int index = 0; index < size; index++) {
            Property roleProperty = PackHelper.unpackProperty(buffer);
            roleList.add(roleProperty);
            // The raw property list is kept only to log the page, and callers read the converted
            // roles through getRoles.
            roles.add(QChatServerRoleConverter.fromProperty(roleProperty));
        }
        PacketHeader request = getHeader();
        if (request != null) {
            NimLog.info("************ QChatGetChannelBlackWhiteRolesByPageResponse begin ****************");
            NimLog.logPacket(request.getServiceId(), request.getCommandId(), "code = " + getResCode());
            NimLog.logPacketList(request.getServiceId(), request.getCommandId(), "roleList", roleList);
            NimLog.info("************ QChatGetChannelBlackWhiteRolesByPageResponse end ****************");
        }
        return null;
    }
}
