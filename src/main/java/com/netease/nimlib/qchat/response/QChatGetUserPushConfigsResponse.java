/*
 * Decodes the user push configs reply: a count, then that many properties. Each is converted with
 * QChatUserPushConfigImpl.fromProperty into the list getUserPushConfigs returns, and the raw
 * properties are only logged.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpacker;
import com.netease.nimlib.qchat.model.QChatUserPushConfigImpl;
import com.netease.nimlib.sdk.qchat.model.QChatUserPushConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 约定响应包body中的参数
 * <ul>
 *     <li> [0] QChatUserPushConfig</li>
 * </ul>
 */
@ResponseID(service = 24, command = "107")
public class QChatGetUserPushConfigsResponse extends Response {

    public List<QChatUserPushConfig> userPushConfigs;

    @Override
    public Unpacker decodeBody(Unpacker data) {
        int count = data.popInt();
        // The list is replaced on each decode. A count of zero or less leaves it empty but
        // non-null, so callers need no null check once decodeBody has run.
        userPushConfigs = new ArrayList<>();

        List<Property> userPushConfigPropertyList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Property property = PackHelper.unpackProperty(data);
            userPushConfigPropertyList.add(property);
            // Conversion happens inside the loop, so the returned list and the logged property
            // list stay aligned index for index.
            QChatUserPushConfig userPushConfig = QChatUserPushConfigImpl.fromProperty(property);
            userPushConfigs.add(userPushConfig);
        }

        PacketHeader requestPacket = getHeader();
        // Without a header nothing is logged, but userPushConfigs has already been filled above.
        if (requestPacket != null) {
            NimLog.printBanner("************ QChatGetUserPushConfigsResponse begin ****************");
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "code = " + getResultCode());
            NimLog.log(requestPacket.getServiceId(), requestPacket.getCommandId(), "userPushConfigs", userPushConfigPropertyList);
            NimLog.printBanner("************ QChatGetUserPushConfigsResponse end ****************");
        }
        return null;
    }

    public List<QChatUserPushConfig> getUserPushConfigs() {
        return userPushConfigs;
    }
}
