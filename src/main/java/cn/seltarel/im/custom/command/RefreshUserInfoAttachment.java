/*
 * Signal-only chat-room attachment with no fields: type 48, message type REFRESH_USER_INFO and an
 * empty description.
 */
package cn.seltarel.im.custom.command;

public class RefreshUserInfoAttachment extends ChatRoomBaseAttachment {
    @Override
    public int getType() {
        return 48;
    }

    @Override
    public String getDesc(boolean isReceive) {
        return "";
    }

    @Override
    public String getMsgType() {
        return "REFRESH_USER_INFO";
    }
}
