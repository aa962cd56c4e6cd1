/*
 * Gift panel payload: diamond balance, level progress, top banner, gift tabs and a user profile.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class GiftCombineV2Bean {
    // 钻石余额
    public int diamond_balance;

    // 等级信息
    public LevelInfo level_info;

    // 资料上面图
    public GiftBanner banner;

    // tab组
    public List<GiftTab> gift_tabs;

    public UserProfileBean profile;

}
