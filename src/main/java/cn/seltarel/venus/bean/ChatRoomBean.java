/*
 * Holds one chat room's ids, display text, entry animation flag, notice, message limits, start and
 * end colors, and banner ad list, with every field public and no methods.
 */
package cn.seltarel.venus.bean;

import cn.seltarel.venus.bean.func.SendMsgLimit;

import java.util.List;

public class ChatRoomBean {

    /**
     * id : 1001
     * nim_room_id : 46561227
     * name : 示例图
     * avatar : 示例图头像
     * avatar_dress : 示例图装饰框
     * tag : 推荐
     */
    public long id;
    public long nim_room_id;
    public String name = "";
    public String avatar = "";
    public String avatar_dress = "";
    public String tag = "";//推荐

    public String join_time_type = "";
    public String leave_time_type = "";
    public boolean show_income_animation; //是否显示入场动画
    public String notice_tip = "";//这里写入可点击公告标题
    public String notice_url = "";//这里写入跳转链接
    public String top_msg_placeholder_tip = "";//全局发言置顶贴插入占位文案
    /**
     * Has no default, so it stays null unless set, while max_msg_length stays 0.
     */
    public SendMsgLimit send_msg_limit;
    public int max_msg_length;
    public String start_color;
    public String end_color;

    public List<BannerBean> ad_list;
}
