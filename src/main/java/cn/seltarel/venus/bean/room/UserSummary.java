/*
 * Summary of a user: follow state, profile fields, and counts of times as host and on a seat.
 */
package cn.seltarel.venus.bean.room;

public class UserSummary {
    public boolean attention; // 是否关注
    public String avatar;
    public String nick_name;
    public String signature;
    public int sex; // 性别
    public long uid;


    public int host_times; // 当主持人次数
    public int play_times; // 上麦次数
}
