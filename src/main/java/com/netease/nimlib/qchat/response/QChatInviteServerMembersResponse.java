/*
 * Decodes the reply to inviting server members. Two string lists of account ids come first, those
 * that failed and those that were banned, then an optional property turned into a
 * QChatInviteServerMemberInfo. The getters expose the three results, and all are logged when a
 * header is present.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.qchat.model.QChatInviteServerMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 约定响应包body中的参数
 * <ul>
 *     <li> [0] 因超限邀请失败的 accountId列表</li>
 *     <li>[1 ] 因被拉黑而邀请失败的 accountId列表</li>
 *     <li>[2]  邀请成员的出参</li>
 * </ul>
 *
 */
@ResponseID(service = 24, command = "36")
public class QChatInviteServerMembersResponse extends Response {

    public List<String> failedAccids;

    public List<String> bannedAccids;

    public QChatInviteServerMemberInfo inviteServerMemberInfo;

    @Override
    public Unpacker decodeBody(Unpacker data) {
        // Each unpacked list is copied into a new ArrayList, so the fields hold their own lists.
        // The failed list must be read before the banned one because they are popped in turn from
        // the same unpacker.
        failedAccids = new ArrayList<>(PackHelper.unpackStringList(data));
        bannedAccids = new ArrayList<>(PackHelper.unpackStringList(data));

        Property property = null;
        // The third part is read only if bytes remain. When none do, property stays null for the
        // log and inviteServerMemberInfo stays null, so getInviteServerMemberInfo can return null.
        if (data.available() > 0) {
            property = PackHelper.unpackProperty(data);
            inviteServerMemberInfo = QChatInviteServerMemberInfo.fromProperty(property);
        }

        PacketHeader requestPacket = getHeader();
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatInviteServerMembersResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "failedAccids", failedAccids);
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "bannedAccids", bannedAccids);
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "inviteServerMemberInfo", property);
            NimLog.printBanner("************ QChatInviteServerMembersResponse end ****************");
        }
        return null;
    }

    public List<String> getBannedAccids() {
        return bannedAccids;
    }

    public QChatInviteServerMemberInfo getInviteServerMemberInfo() {
        return inviteServerMemberInfo;
    }

    public List<String> getFailedAccids() {
        return failedAccids;
    }
}
