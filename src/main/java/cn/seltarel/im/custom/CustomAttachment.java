/*
 * Base for the custom SDK attachments. fromJson forwards non-null data to parseData. toJson
 * ignores send and packs type together with packData's result through CustomAttachParser.packData,
 * without writing verCode.
 */
package cn.seltarel.im.custom;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

public abstract class CustomAttachment implements MsgAttachment {

    public String type;
    public int verCode;

    public CustomAttachment(String type, int verCode) {
        this.type = type;
        this.verCode = verCode;
    }


    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }

    }

    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }


    public abstract JSONObject packData();

    public abstract void parseData(JSONObject data);
}
