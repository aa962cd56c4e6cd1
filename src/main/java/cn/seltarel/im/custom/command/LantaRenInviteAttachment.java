/*
 * Voice-room invite attachment whose description is the text of its nested invite message.
 */
package cn.seltarel.im.custom.command;

public class LantaRenInviteAttachment extends ChatRoomBaseAttachment {
    /**
     * Created eagerly with empty-string defaults, so getDesc returns an empty string rather than
     * failing, unless the message or its text is replaced with null.
     */
    public InviteMessage invite_message = new InviteMessage();

    public int chatType;

    @Override
    public int getType() {
        return 54;
    }

    @Override
    public String getDesc(boolean isReceive) {
        return invite_message.text;
    }

    @Override
    public String getMsgType() {
        return "VOICE_ROOM_INVITE";
    }

    public static class InviteMessage {
        public String icon = "";
        public String text = "";
        public String scheme = "";
        public long voice_room_id;
    }

}
