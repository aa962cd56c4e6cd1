/*
 * A chat-room command carrying a version number and a clean_message map from string keys to long
 * values. It reports type 62 and tag VOICE_ROOM_CLEAN_MESSAGE, and gives no preview text.
 */
package cn.seltarel.im.custom.command;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class ChatRoomClearMsgAttachment extends ChatRoomBaseAttachment {
    
    public long version;
    public Map<String, Long> clean_message;

    @Override
    public int getType() {
        return 62;
    }

    @Override
    public String getDesc(boolean isSend) {
        return null;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_CLEAN_MESSAGE";
    }
}
