/*
 * A chat-room lottery message that carries its background, message text, placeholder, source room
 * id, user id, highlight entries and a list of rewards. It reports type 63 and tag
 * CHAT_ROOM_LOTTERY_MSG, and the message text is used as its preview.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.common.bean.HighLightBean;
import cn.seltarel.im.bean.Reward;

import java.util.List;

public class ChatRoomLotteryAttachment extends ChatRoomBaseAttachment {

    public String background = "";
    public String background_color = "";
    public String message = "";
    public String placeholder = "";
    public long source_room_id;
    public long uid;

    public List<HighLightBean> hl_texts;
    public List<Reward> rewards;

    @Override
    public int getType() {
        return 63;
    }

    @Override
    public String getDesc(boolean isSend) {
        return message;
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_LOTTERY_MSG";
    }
}
