/*
 * Data for an intimacy dialog: rule text, current value, progress to the next level and a list of
 * levels, plus the two avatars.
 */
package cn.seltarel.venus.bean.func;

import cn.seltarel.common.bean.HighLightTextBean;

import java.util.List;

public class IntimacyDialogBean {

    public String calculate_tip = ""; // 亲密度计算规则说明
    public String current_intimacy; // 当前亲密度
    public HighLightTextBean distance_to_next_level;
    public List<DialogLevel> dialog_levels;


    /**
     * The avatar strings default to empty, so they are never null unless set so.
     */
    public String avatarFrom = "";
    public String avatarTo = "";


    /**
     * One row of the level list, with its texts defaulting to empty strings.
     */
    public static class DialogLevel {
        public boolean isChecked;
        public boolean isLastStatus; // 是否是最后等级
        public String intimacy_text = ""; // 显示在左侧level前的 x以上 文字
        public String tip_text = ""; // 等级描述文字
        public int status; // 查询亲密度消息是否置灰
    }
}
