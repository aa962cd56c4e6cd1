/*
 * Wraps a room summary given at construction for the VOICE_ROOM_INFO_SETTING message.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.bean.room.RoomSummary;
import cn.seltarel.im.custom.IAttachmentBean;

public class RoomInfoAttachment implements IAttachmentBean {
    public RoomSummary summary;

    public RoomInfoAttachment(RoomSummary roomSummary) {
        summary = roomSummary;
    }

    @Override
    public int getType() {
        // Type 0 is also returned by both vote attachments, so the message type string is what
        // tells these apart.
        return 0;
    }

    @Override
    public CharSequence getDesc(boolean isReceive) {
        // Returns null, not text, as the description.
        return null;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_INFO_SETTING";
    }
}
