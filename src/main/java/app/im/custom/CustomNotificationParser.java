/*
 * Reads the integer "command" field from a custom notification's JSON content, returning 0 when
 * the content is empty, is not valid JSON or has no numeric command.
 */
package app.im.custom;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.model.CustomNotification;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义通知解析类
 */
public class CustomNotificationParser {

    /**
     * 获取 command
     */
    public static int parseCommand(CustomNotification message) {
        String content = message.getContent();
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return 0;
        }
        // optInt also converts a numeric string such as "5" to 5.
        return jsonObject.optInt("command", 0);
    }
}
