/*
 * Decodes the reply to a server mark-read request, service 0x19 command 5. It yields successful
 * server ids from tag 1, failed server ids from tag 2 and a timetag from tag 3. After one property
 * is read and logged, each JSON array is parsed in its own try block. A bad success list therefore
 * stops neither the failed list nor the timetag from being read.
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

@ResponseInfo(serviceId = 0x19,commandId = "5")
public class QChatServerMarkReadResponse extends BaseResponse{
    public List<Long> successServerIds;
    public List<Long> failedServerIds;
    public long timetag;
    @Override
    public Packet decodeBody(Packet packet) {
        PacketProperty property = PacketParser.readProperty(packet);

        PacketHeader header = getHeader();
        if (header != null) {
            NimLogger.info("************ QChatServerMarkReadResponse begin ****************");
            NimLogger.log(header.getServiceName(), header.getCommandName(), "code = " + getResultCode());
            NimLogger.log(header.getServiceName(), header.getCommandName(), "property", property);
            NimLogger.info("************ QChatServerMarkReadResponse end ****************");
        }

        // Each list is created before its try, so after decodeBody both getters return a list,
        // possibly partial or empty.
        successServerIds  = new ArrayList<>();
        try {
            String successIdsStr = property.getString(1);
            JSONArray successIdsjsonArray = new JSONArray(successIdsStr);
            for (int i = 0; i < successIdsjsonArray.length(); i++) {
                // For "[5,7]" the list becomes [5, 7]; an entry that is not a number turns into 0
                // through optLong.
                long serverId = successIdsjsonArray.optLong(i);
                successServerIds.add(serverId);
            }
        }catch (Exception e){
            NimLogger.error("QChatServerMarkReadResponse get successServerIds error " + e,e);
        }

        // Parsed independently of the success list; a failure here is logged under its own
        // message.
        failedServerIds = new ArrayList<>();
        try {
            String failedIdsStr = property.getString(2);
            JSONArray failedIdsjsonArray = new JSONArray(failedIdsStr);
            for (int i = 0; i < failedIdsjsonArray.length(); i++) {
                long serverId = failedIdsjsonArray.optLong(i);
                failedServerIds.add(serverId);
            }
        }catch (Exception e){
            NimLogger.error("QChatServerMarkReadResponse get failedServerIds error " + e,e);
        }

        // Read last and outside both try blocks, so it is set whatever happened to the lists.
        timetag = property.getLong(3);

        return null;
    }

    public List<Long> getFailedServerIds() {
        return failedServerIds;
    }

    public long getTimetag() {
        return timetag;
    }

    public List<Long> getSuccessServerIds() {
        return successServerIds;
    }
}
