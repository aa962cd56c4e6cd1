/*
 * A chat-room animated-emoji message whose value is drawn at random when the object is
 * constructed. It reports type 45 and tag CHAT_CROPS_MSG, with a fixed preview label.
 */
package cn.seltarel.im.custom.command;

import java.util.Random;

public class ChatCropsAttachment extends ChatRoomBaseAttachment {

    public int value;
    public boolean showAnim;

    public ChatCropsAttachment() {
        random();
    }

    @Override
    public int getType() {
        return 45;
    }

    @Override
    public String getDesc(boolean isSend) {
        return "[动画表情]";
    }

    private void random() {
        Random random = new Random();
        // nextInt(6) returns 0 to 5, so value is 1 to 6; each new instance draws its own value.
        value = random.nextInt(6) + 1;
    }

    @Override
    public String getMsgType() {
        return "CHAT_CROPS_MSG";
    }
}
