/*
 * A direct-chat animated message whose value is drawn at random in the constructor. It reports
 * type 44 and tag CHAT_GUESS_MSG, with a fixed preview label, and has no visible_uids because it
 * does not extend the chat-room base.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

import java.util.Random;

/**
 * 猜拳
 */
public class ChatGuessAttachment implements IAttachmentBean {

    public int value;
    public boolean showAnim;

    public ChatGuessAttachment() {
        random();
    }

    @Override
    public int getType() {
        return 44;
    }

    @Override
    public String getDesc(boolean isSend) {
        return "[动画表情]";
    }

    private void random() {
        Random random = new Random();
        // nextInt(3) returns 0 to 2, so value is always 1, 2 or 3.
        value = random.nextInt(3) + 1;
    }

    @Override
    public String getMsgType() {
        return "CHAT_GUESS_MSG";
    }
}
