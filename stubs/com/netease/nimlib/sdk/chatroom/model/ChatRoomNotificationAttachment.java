// Stand-in for the NetEase IM SDK's ChatRoomNotificationAttachment: the body of a chat room notification message.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class ChatRoomNotificationAttachment implements MsgAttachment {

    private final NotificationType type;
    private final String operator;
    private final List<String> targets;
    private final Map<String, Object> extension;

    public ChatRoomNotificationAttachment(NotificationType type, String operator, List<String> targets,
                                          Map<String, Object> extension) {
        this.type = type;
        this.operator = operator;
        this.targets = targets;
        this.extension = extension;
    }

    public NotificationType getType() { return type; }
    public String getOperator() { return operator; }
    public List<String> getTargets() { return targets; }
    public Map<String, Object> getExtension() { return extension; }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", type.ordinal());
            json.putOpt("operator", operator);
            if (targets != null) {
                json.put("target", new JSONArray(targets));
            }
            if (extension != null) {
                json.put("ext", new JSONObject(extension));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
