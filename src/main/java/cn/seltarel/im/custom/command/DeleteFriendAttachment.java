/*
 * A payload-free command tagged CHAT_DELETE_FRIEND_COMMAND, with type 0 and an empty preview; the
 * tag alone is the message.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

public class DeleteFriendAttachment implements IAttachmentBean {
    public DeleteFriendAttachment() {
    }
    
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getDesc(boolean isSend) {
        return "";
    }

    @Override
    public String getMsgType() {
        return "CHAT_DELETE_FRIEND_COMMAND";
    }
    
}
