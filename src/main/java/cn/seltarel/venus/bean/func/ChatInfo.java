/*
 * Holds what a chat screen knows about the other user: profile, friendship and intimacy, online
 * status, live status, moderation data and banners. Integer flags are read as booleans by
 * comparing with 1, so 0, 2 or any other value counts as false. live_status feeds isInLantaRen,
 * isOnSeat and getLiveTag, which turn it into a display tag.
 */
package cn.seltarel.venus.bean.func;

import cn.seltarel.im.bean.keep.DunInfo;
import cn.seltarel.im.bean.keep.FloatTipBean;
import cn.seltarel.im.bean.keep.ForbiddenWords;
import cn.seltarel.im.bean.keep.SingleTopicPrompt;
import cn.seltarel.venus.bean.BannerBean;
import cn.seltarel.venus.bean.UserInfo;

import java.util.List;

public class ChatInfo {

    public UserInfo user;
    public int friend;
    public int intimacy;
    public String online_status;
    public String online_status_desc;
    public int show_card;
    public String distance_tag;
    public long voice_room_id;
    public int live_status; // 直播状态
    public DunInfo dun_info; // 易盾信息
    public FloatTipBean input_float_tip;
    public SingleTopicPrompt topic_prompt;
    public int red_packet_authority;
    public boolean has_pay;
    public List<ForbiddenWords> forbidden_words;
    public int friend_apply;

    public List<BannerBean> ad_list;

    public int getIntimacy() {
        return intimacy;
    }

    /**
     * Returns an empty string, not null, when live_status is 0, so callers can show the result
     * directly.
     */
    public String getLiveTag() {
        // Seat check must come first: live_status 2 is also non-zero, so testing isInLantaRen
        // first would never yield 直播中.
        if (isOnSeat()) {
            return "直播中";
        } else if (isInLantaRen()) {
            return "房间中";
        }
        return "";
    }

    public String getOnlineStatus() {
        return online_status;
    }

    public String getOnlineStatusDesc() {
        return online_status_desc;
    }

    public boolean hasApplyFriend() {
        return friend_apply == 1;
    }

    public boolean isFriend() {
        return friend == 1;
    }

    /**
     * True for any non-zero live_status, so a value of 2, which also makes isOnSeat true, counts
     * as in a room as well.
     */
    public boolean isInLantaRen() {
        return live_status != 0;
    }

    public boolean isOnSeat() {
        return 2 == live_status;
    }

    /**
     * Only friend and intimacy have setters; the other public fields are assigned directly.
     */
    public void setFriend(int friend) {
        this.friend = friend;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public boolean showCard() {
        return show_card == 1;
    }

}
