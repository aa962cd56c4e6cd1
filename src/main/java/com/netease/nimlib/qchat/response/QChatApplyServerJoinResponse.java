/*
 * Decodes the reply tagged service 24, command 39 to a request to join a server. decodeBody reads
 * a property only when bytes remain and converts it into memberInfo. It then logs the result code
 * together with that property, and getMemberInfo returns the converted value.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.Response;
import com.netease.nimlib.biz.response.ResponseID;
import com.netease.nimlib.log.NimLog;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.push.packet.property.Property;
import com.netease.nimlib.qchat.model.QChatServerJoinConverter;

/**
 * 申请加入服务器响应
 */
@ResponseID(service = 24, command = "39")
public class QChatApplyServerJoinResponse extends Response {
    public QChatServerJoinConverter memberInfo;

    @Override
    public Unpack decodeBody(Unpack buffer) {
        Property property = null;
        // An empty body is accepted. In that case property and memberInfo both stay null, and the
        // log below is still written with the null property.
        if (buffer.available() > 0) {
            property = PackHelper.readProperty(buffer);
            memberInfo = QChatServerJoinConverter.fromProperty(property);
        }
        PacketHeader requestIM = getHeader();
        if (requestIM != null) {
            NimLog.info("************ QChatApplyServerJoinResponse begin ****************");
            NimLog.logResponse(requestIM.getServiceId(), requestIM.getCommandId(), "code = " + (int) getResultCode());
            NimLog.logResponseProperty(requestIM.getServiceId(), requestIM.getCommandId(), "applyServerMemberInfo", property);
            NimLog.info("************ QChatApplyServerJoinResponse end ****************");
        }
        return null;
    }

    public QChatServerJoinConverter getMemberInfo() {
        return memberInfo;
    }
}
