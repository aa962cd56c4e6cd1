// Stand-in for the NetEase IM SDK's ChatRoomQueueChangeAttachment: a chat room notification that queue items changed
// (one key for OFFER, a key/value map for BATCH_UPDATE).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.Collections;
import java.util.Map;

public class ChatRoomQueueChangeAttachment extends ChatRoomNotificationAttachment {

    private final ChatRoomQueueChangeType changeType;
    private final String key;
    private final String content;
    private final Map<String, String> contentMap;

    public ChatRoomQueueChangeAttachment(String operator, ChatRoomQueueChangeType changeType, String key, String content,
                                         Map<String, String> contentMap, Map<String, Object> extension) {
        super(NotificationType.ChatRoomQueueChange, operator, null, extension);
        this.changeType = changeType;
        this.key = key;
        this.content = content;
        this.contentMap = contentMap != null ? contentMap : Collections.<String, String>emptyMap();
    }

    public ChatRoomQueueChangeType getChatRoomQueueChangeType() { return changeType; }
    public String getKey() { return key; }
    public String getContent() { return content; }
    public Map<String, String> getContentMap() { return contentMap; }

    @Override
    public String toString() {
        return "ChatRoomQueueChangeAttachment{type=" + changeType + ", key=" + key + ", content=" + content
                + ", contentMap=" + contentMap + "}";
    }
}
