/*
 * Chat-room attachment holding one highlighted text bean, with type 39, an empty description and
 * message type CHAT_ROOM_COMMON_MIDDLE_TIP.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.common.bean.HighLightTextBean;

public class HighLightTipAttachment extends ChatRoomBaseAttachment {
    public HighLightTextBean tip_msg;

    @Override
    public int getType() {
        return 39;
    }

    @Override
    public String getDesc(boolean isReceive) {
        return "";
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_COMMON_MIDDLE_TIP";
    }
}
