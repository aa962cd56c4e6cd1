/*
 * Extends FriendBean with recent-contact data: a timestamp, show-time and add-enabled flags, and
 * its own friendship flag.
 */
package cn.seltarel.venus.bean.func;

public class RecentPersonBean extends FriendBean {

    public int is_friend;
    public long time;
    public boolean show_time; // 是否显示时间
    /**
     * Defaults to true, so a freshly built entry can be added until set otherwise.
     */
    public boolean add_enable = true; // 是否可以添加

    public long getTime() {
        return time;
    }

    public boolean isFriend() {
        // Reads the is_friend integer declared here; only the value 1 means friend.
        return is_friend == 1;
    }

    public boolean isAddEnable() {
        return add_enable;
    }

    public void setAddEnable(boolean addEnable) {
        add_enable = addEnable;
    }

    public boolean isShowTime() {
        return show_time;
    }

    public void setShowTime(boolean showTime) {
        show_time = showTime;
    }
}
