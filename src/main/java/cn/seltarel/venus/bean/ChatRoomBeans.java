/*
 * Wraps the chat room list kept under the chat_rooms key.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class ChatRoomBeans {
    public List<ChatRoomBean> chat_rooms;
}
