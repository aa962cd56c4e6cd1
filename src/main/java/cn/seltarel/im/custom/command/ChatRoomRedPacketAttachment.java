/*
 * A voice-room red packet notice with start and end times, an id, and the sender's avatar, nick
 * name and uid. It reports type 73 and tag VOICE_ROOM_RED_PACKET, with a null preview.
 */
package cn.seltarel.im.custom.command;

public class ChatRoomRedPacketAttachment extends ChatRoomBaseAttachment {
    
    /**
     * The numeric fields are boxed Long, so any of them may be null and unboxing one would throw.
     */
    public Long end_time;
    public Long id;
    public Long start_time;
    public String avatar;
    public String nick_name;
    public Long uid;

    public ChatRoomRedPacketAttachment(Long end_time, Long id, Long start_time, String avatar, String nick_name, Long uid) {
        this.end_time = end_time;
        this.id = id;
        this.start_time = start_time;
        this.avatar = avatar;
        this.nick_name = nick_name;
        this.uid = uid;
    }

    @Override
    public String getDesc(boolean isSend) {
        return null;
    }

    @Override
    public int getType() {
        return 73;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_RED_PACKET";
    }
}
