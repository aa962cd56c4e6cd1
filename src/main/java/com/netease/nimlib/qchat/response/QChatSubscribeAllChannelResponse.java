/*
 * Decodes the reply to subscribing to all channels, service 0x19 command 7, from two parts read in
 * order. First comes a count followed by that many unread-info properties, then a string holding a
 * JSON array of failed ids. Each property is turned into a QChatUnreadInfo, while the raw
 * properties are kept only for logging. Logging happens last, when a header exists.
 */
package com.netease.nimlib.qchat.response;

import com.netease.nimlib.biz.response.BaseResponse;
import com.netease.nimlib.biz.response.ResponseInfo;
import com.netease.nimlib.log.NimLogger;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.codec.Packet;
import com.netease.nimlib.push.packet.codec.PacketParser;
import com.netease.nimlib.push.packet.property.PacketProperty;
import com.netease.nimlib.qchat.model.QChatUnreadInfoParser;
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@ResponseInfo(serviceId = 0x19,commandId = "7")
public class QChatSubscribeAllChannelResponse extends BaseResponse{
        public List<QChatUnreadInfo> unreadInfoList;
        public List<Long> failedIds;
        @Override
        public Packet decodeBody(Packet packet) throws JSONException {
            // A count of zero or below skips the loop; the failed-id string is still read right
            // after.
            int length = packet.readInt();
            unreadInfoList = new ArrayList<>();
            List<PacketProperty> propertyList = new ArrayList<>();
            for(int i =0 ;i< length;i++){
                PacketProperty property = PacketParser.readProperty(packet);
                propertyList.add(property);
                QChatUnreadInfo qChatUnreadInfo = QChatUnreadInfoParser.parse(property);
                unreadInfoList.add(qChatUnreadInfo);
            }
            failedIds = new ArrayList<>();
            // Must be read after every unread-info property, because it follows them in the
            // packet.
            String failedListStr = packet.readString();
            // A string that is not a JSON array throws JSONException out of decodeBody before any
            // logging, leaving failedIds as the empty list made above.
            JSONArray failedIdsjsonArray = new JSONArray(failedListStr);
            for (int i = 0; i < failedIdsjsonArray.length(); i++) {
                // optLong turns an entry that is not a number into 0.
                long id = failedIdsjsonArray.optLong(i);
                failedIds.add(id);
            }
            PacketHeader header = getHeader();
            if (header != null) {
                NimLogger.info("************ QChatSubscribeAllChannelResponse begin ****************");
                NimLogger.log(header.getServiceName(), header.getCommandName(), "code = " + getResultCode());
                NimLogger.log(header.getServiceName(), header.getCommandName(), "unreadInfoList",propertyList);
                NimLogger.log(header.getServiceName(), header.getCommandName(), "failedList" + failedListStr);
                NimLogger.info("************ QChatSubscribeAllChannelResponse end ****************");
            }
            return null;
        }

    public List<Long> getFailedIds() {
        return failedIds;
    }

    public List<QChatUnreadInfo> getUnreadInfoList() {
        return unreadInfoList;
    }
}
