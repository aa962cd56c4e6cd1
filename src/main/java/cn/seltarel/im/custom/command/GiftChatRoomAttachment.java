/*
 * A chat-room gift message naming one target user. It implements LantaRenGiftAttachment, exposing
 * the gift, the series (combo) id, count, stop flag and countdown through that interface's
 * getters. It reports type 29 and tag CHAT_ROOM_TIP, with a fixed preview.
 */
package cn.seltarel.im.custom.command;

import androidx.annotation.Keep;

import cn.seltarel.im.bean.keep.GiftBean;
import cn.seltarel.im.bean.keep.IMUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物消息 *
 */
@Keep
public class GiftChatRoomAttachment extends ChatRoomBaseAttachment implements LantaRenGiftAttachment {

    public IMUserInfo target_user;
    public GiftBean gift;
    public String series_send_id = "";
    public boolean series_stop;
    public int series_send_num;
    public long series_count_down_seconds;

    @Override
    public int getType() {
        return 29;
    }

    @Override
    public GiftBean getGift() {
        return gift;
    }
    
    @Override
    public long getSeriesCountDownSeconds() {
        return series_count_down_seconds;
    }

    @Override
    public String getSeriesSendId() {
        // A null series id is turned into "", so callers comparing ids never receive null.
        return series_send_id == null ? "" : series_send_id;
    }

    @Override
    public int getSeriesSendNum() {
        return series_send_num;
    }

    @Override
    public boolean getSeriesStop() {
        return series_stop;
    }

    @Override
    public List<IMUserInfo> getTargetUsers() {
        // Each call builds a new list holding exactly one element, target_user, even when that
        // field is null. The list is an anonymous ArrayList subclass filled in its initializer
        // block.
        return new ArrayList<IMUserInfo>() {
            {
                add(target_user);
            }
        };
    }

    @Override
    public String getDesc(boolean isSend) {
        return "[礼物]";
    }

    @Override
    public String getMsgType() {
        return "CHAT_ROOM_TIP";
    }
}
