/*
 * Decodes the reply tagged service 24, command 73 into two account lists. decodeBody reads one
 * property and logs it. It then parses the JSON array strings under keys 1 and 2 into
 * memberAccounts and failedMembers, which the two getters return once decoding has run.
 */
package com.netease.nimlib.qchat.response;

import android.text.TextUtils;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.Property;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@ResponseID(service = 24, command = "73")
public class QChatAddMembersToServerRoleResponse extends Response {

    public List<String> memberAccounts;
    public List<String> failedMembers;

    @Override
    public Unpack decodeBody(Unpack buffer) throws JSONException {
        Property property = PackHelper.readProperty(buffer);
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatAddMembersToServerRoleResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseProperty(requestIM.getServiceId(), requestIM.getCommandId(), "property", property);
            NimLog.info("************ QChatAddMembersToServerRoleResponse end ****************");
        }

        // Both values are JSON array text; for example, ["a","b"] becomes a list of the two
        // strings a and b in the loops below.
        String memberAccountsJson = property.getString(1);
        String failedMemberJson = property.getString(2);

        // Each list is created before the emptiness check, so a null or empty value gives an empty
        // list rather than a null field.
        memberAccounts = new ArrayList<>();
        if (!TextUtils.isEmpty(memberAccountsJson)) {
            // Malformed JSON makes this constructor throw JSONException, which decodeBody passes
            // to its caller; failedMembers then stays unset if this first array fails.
            JSONArray array = new JSONArray(memberAccountsJson);
            for (int i = 0; i < array.length(); i++) {
                memberAccounts.add(array.getString(i));
            }
        }

        failedMembers = new ArrayList<>();
        if (!TextUtils.isEmpty(failedMemberJson)) {
            JSONArray array = new JSONArray(failedMemberJson);
            for (int i = 0; i < array.length(); i++) {
                failedMembers.add(array.getString(i));
            }
        }

        return null;
    }

    public List<String> getFailedMembers() {
        return failedMembers;
    }

    public List<String> getMemberAccounts() {
        return memberAccounts;
    }
}
