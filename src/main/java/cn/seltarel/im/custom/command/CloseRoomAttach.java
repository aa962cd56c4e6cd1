/*
 * A room-closing notice with the cover, room name, record id, duration, participant count and
 * diamond count. It reports type 49 and tag CLOSE_VOICE_ROOM, with an empty preview.
 */
package cn.seltarel.im.custom.command;

public class CloseRoomAttach extends ChatRoomBaseAttachment {
    public String cover_img = "";
    public String room_name = "";
    public long live_record_id;
    public String live_duration = "";
    public String participate_user_cnt;
    public String diamond_cnt;

    @Override
    public int getType() {
        return 49;
    }

    @Override
    public String getDesc(boolean isSend) {
        return "";
    }

    @Override
    public String getMsgType() {
        return "CLOSE_VOICE_ROOM";
    }
}
