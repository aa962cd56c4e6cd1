/*
 * Converts between the custom-message wire JSON {"msg_type":…,"msg_data":{…},"msg_ver_code":n} and
 * CommandAttachment. packData builds only the first two keys when sending, while parse reads all
 * three to rebuild the attachment.
 */
package cn.seltarel.im.custom;

import androidx.annotation.Keep;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomAttachParser implements MsgAttachmentParser {


    @Keep
    public static final String KEY_TYPE = "msg_type";
    @Keep
    public static final String KEY_DATA = "msg_data";
    @Keep
    public static final String KEY_VER_CODE = "msg_ver_code";

    public static String packData(String type, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_TYPE, type);
            if (data != null)
                json.put(KEY_DATA, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public MsgAttachment parse(String content) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = new JSONObject(content);
            //获取消息的类型
            String type = object.optString(KEY_TYPE);
            //系统类型除外的消息，需要进一步解析其中的data字段
            JSONObject data = object.optJSONObject(KEY_DATA);
            //版本号
            int verCode = object.optInt(KEY_VER_CODE);

            // Every content becomes a CommandAttachment whatever its type. Missing keys give an
            // empty type, null data and verCode 0, so parse returns null only when content cannot
            // be read as a JSON object.
            attachment = new CommandAttachment(type, verCode);
            attachment.fromJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attachment;
    }
}
