/*
 * Attachment with no data of its own, identified only by type 52 and VOICE_ROOM_AWAIT_MIKE_UPDATE;
 * its description is the class name as literal text.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

public class LantaRenApplySeatAttachment implements IAttachmentBean {

    @Override
    public int getType() {
        return 52;
    }

    @Override
    public String getDesc(boolean isReceive) {
        return "LantaRenApplySeatAttachment";
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_AWAIT_MIKE_UPDATE";
    }
}
