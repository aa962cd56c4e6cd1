/*
 * A general chat-room tip message holding text, an optional icon and highlight entries. It reports
 * type 41 and tag ROOM_COMMON_MSG, and its preview is the message text.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.common.bean.HighLightBean;

import java.util.List;

public class ChatRoomMultiTipAttachment extends ChatRoomBaseAttachment {

    public String message = "";
    public List<HighLightBean> hl_texts;
    public String icon = "";

    /**
     * This constructor leaves icon as "" and hl_texts as null, so readers must handle a missing
     * highlight list.
     */
    public ChatRoomMultiTipAttachment(String message) {
        this.message = message;
    }
    
    public ChatRoomMultiTipAttachment(String message, String icon, List<HighLightBean> hl_texts) {
        this.message = message;
        this.icon = icon;
        this.hl_texts = hl_texts;
    }

    @Override
    public int getType() {
        return 41;
    }


    @Override
    public String getDesc(boolean isSend) {
        return message;
    }

    @Override
    public String getMsgType() {
        return "ROOM_COMMON_MSG";
    }
}
