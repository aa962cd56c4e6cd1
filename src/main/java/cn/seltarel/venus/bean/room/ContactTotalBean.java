/*
 * The contact list together with the total unread message count.
 */
package cn.seltarel.venus.bean.room;

import java.util.List;

public class ContactTotalBean {

    public List<ContactBean> contact_list;
    public int unread_total; // 未读消息总数
}
