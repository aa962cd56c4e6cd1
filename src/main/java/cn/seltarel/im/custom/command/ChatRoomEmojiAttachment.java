/*
 * A chat-room emoji sent from a seat: an EmoticonBean, the seat index and an isFirst flag. It
 * reports type 55 and tag VOICE_ROOM_EMOJI, with an empty preview.
 */
package cn.seltarel.im.custom.command;

import androidx.annotation.Keep;

import cn.seltarel.im.bean.keep.EmoticonBean;

@Keep
public class ChatRoomEmojiAttachment extends ChatRoomBaseAttachment {

    public EmoticonBean emoji;
    public int seat_index;
    public boolean isFirst;

    public ChatRoomEmojiAttachment() {
        // The default of -1 keeps an unset seat apart from seat 0.
        this.seat_index = -1;
    }

    @Override
    public String getDesc(boolean isSend) {
        return "";
    }

    @Override
    public int getType() {
        return 55;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_EMOJI";
    }
}
