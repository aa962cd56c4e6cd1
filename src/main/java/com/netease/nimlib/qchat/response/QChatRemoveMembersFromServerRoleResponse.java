/*
 * Decodes the reply to service 0x18 command 74 into two string lists: the member ids that
 * succeeded and those that failed. decodeBody reads one property from the packet and logs it with
 * the result code when a header exists. It then parses tags 1 and 2 as JSON arrays into the two
 * public fields, which the getters return.
 */
package com.netease.nimlib.qchat.response;

import android.text.TextUtils;

import com.netease.nimlib.biz.response.BaseResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.property.PacketProperty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@ResponseInfo(serviceId = 0x18,commandId = "74")
public class QChatRemoveMembersFromServerRoleResponse extends BaseResponse {
    /**
     * Filled from tag 1; once decodeBody has run, this is a list, possibly empty, never null.
     */
    public List<String> memberIds;
    /**
     * Filled from tag 2 in the same way as memberIds.
     */
    public List<String> failedMemberIds;

    @Override
    public Packet decodeBody(Packet packet) throws JSONException
    {
        PacketProperty property = PacketParser.readProperty(packet);
        PacketHeader header = getHeader();
        if (header != null)
        {
            NimLogger.info("************ QChatRemoveMembersFromServerRoleResponse begin ****************");
            NimLogger.log(header.getServiceName(),header.getCommandName(),"code = " + getResultCode());
            NimLogger.log(header.getServiceName(),header.getCommandName(),"property",property);
            NimLogger.info("************ QChatRemoveMembersFromServerRoleResponse end ****************");
        }

        // A null or empty string at a tag leaves the matching list empty. A string that is not a
        // JSON array throws JSONException out of decodeBody; if tag 1 is the bad one,
        // failedMemberIds is never assigned.
        String memberIdsStr = property.getString(1);
        String failedMemberIdsStr = property.getString(2);
        //成功的memberIds
        memberIds = new ArrayList<>();
        if (!TextUtils.isEmpty(memberIdsStr)) {
            JSONArray idsJsonArray = new JSONArray(memberIdsStr);
            for (int i = 0; i < idsJsonArray.length(); i++) {
                // For tag 1 holding ["a","b"], memberIds becomes [a, b] in array order.
                String memberId = idsJsonArray.getString(i);
                memberIds.add(memberId);
            }
        }
        //失败的memberIds
        failedMemberIds = new ArrayList<>();
        if (!TextUtils.isEmpty(failedMemberIdsStr)) {
            JSONArray idsJsonArray = new JSONArray(failedMemberIdsStr);
            for (int i = 0; i < idsJsonArray.length(); i++) {
                String memberId = idsJsonArray.getString(i);
                failedMemberIds.add(memberId);
            }
        }

        return null;
    }

    public List<String> getFailedMemberIds() {
        return failedMemberIds;
    }

    public List<String> getMemberIds() {
        return memberIds;
    }
}
