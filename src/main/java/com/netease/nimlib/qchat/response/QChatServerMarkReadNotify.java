/*
 * Decodes a mark-read notification on service 0x19 command 6 into the server ids named at tag 1
 * and a timetag at tag 3. It reads one property and logs it when a header exists. It then parses
 * tag 1 as a JSON array of longs inside a try block, so a bad array is logged instead of thrown
 * and the timetag is still read.
 */
package com.netease.nimlib.qchat.response;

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

@ResponseInfo(serviceId = 0x19,commandId = "6")
public class QChatServerMarkReadNotify extends BaseResponse{
    public List<Long> successServerIds;
    public long timetag;
    @Override
    public Packet decodeBody(Packet packet) {
        PacketProperty property = PacketParser.readProperty(packet);

        PacketHeader header = getHeader();
        if (header != null) {
            NimLogger.info("************ QChatServerMarkReadNotify begin ****************");
            NimLogger.log(header.getServiceName(), header.getCommandName(), "code = " + getResultCode());
            NimLogger.log(header.getServiceName(), header.getCommandName(), "property", property);
            NimLogger.info("************ QChatServerMarkReadNotify end ****************");
        }

        // Created before the try, so the list is never null even when parsing fails; ids added
        // before a failure stay in it.
        successServerIds  = new ArrayList<>();
        try {
            String successServerIsStr = property.getString(1);
            JSONArray successJsonArray = new JSONArray(successServerIsStr);
            for (int i = 0; i < successJsonArray.length(); i++) {
                // optLong yields 0 for an entry that is not a number, so [12, "x"] becomes [12,
                // 0].
                long successServerId = successJsonArray.optLong(i);
                successServerIds.add(successServerId);
            }
        }catch (Exception e){
            NimLogger.error("QChatServerMarkReadNotify get successServerIds error " + e,e);
        }
        // Read outside the try, so it is set even when the id list could not be parsed.
        timetag = property.getLong(3);
        return null;
    }

    public long getTimetag() {
        return timetag;
    }

    public List<Long> getSuccessServerIds() {
        return successServerIds;
    }

}
