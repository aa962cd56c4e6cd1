/*
 * A chat-room countdown command with a length in seconds and a list of CountDownInfo entries for
 * seats. It reports type 57 and tag VOICE_ROOM_COUNT_DOWN_NEW, and gives a null preview.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.bean.keep.CountDownInfo;

import java.util.List;

public class ChatRoomCountdownAttachment extends ChatRoomBaseAttachment {

    public int seconds;
    public List<CountDownInfo> seat_infos;

    @Override
    public String getDesc(boolean isSend) {
        return null;
    }

    @Override
    public int getType() {
        return 57;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_COUNT_DOWN_NEW";
    }
}
