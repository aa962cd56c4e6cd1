/*
 * A chat-room entry notice; its preview text is the enter_content string. It reports type 50 and
 * tag CHAT_ROOM_ENTER.
 */
package cn.seltarel.im.custom.command;

import androidx.annotation.Keep;

@Keep
public class ChatRoomEnterAttachment extends ChatRoomBaseAttachment {

    public String enter_content = "";

    @Override
    public int getType() {
        return 50;
    }

    @Override
    public String getDesc(boolean isSend) {
        // The preview is returned unchanged, so it may be empty or null.
        return enter_content;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_ENTER";
    }
}
