/*
 * Profile tab data: two lists of UserTabItem entries plus the user info.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class MineTabBean {

    public List<UserTabItem> finders;

    public List<UserTabItem> items;

    public UserInfoBean user_info;
}
