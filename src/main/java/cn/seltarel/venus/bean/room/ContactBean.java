/*
 * One contact entry with its last message and time, unread count, and the contact's seat role and
 * seat index.
 */
package cn.seltarel.venus.bean.room;

public class ContactBean {
    public String avatar;
    public String message; // 消息内容
    public long message_time; // 消息时间
    public String name;
    public int unread_count;
    public long uid;

    public MikeRole role;
    public int mike_index; // 麦序
}
