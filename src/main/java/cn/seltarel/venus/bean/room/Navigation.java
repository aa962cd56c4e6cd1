/*
 * Two lists of Tabs, one for tabs and one for statuses; BloodListBean holds one as its navigation.
 */
package cn.seltarel.venus.bean.room;

import java.util.List;

public class Navigation {
    public List<Tabs> tabs;
    public List<Tabs> status;
}
