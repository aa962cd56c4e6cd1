/*
 * Holds the message extension key for layout type and its event-notice value.
 */
package cn.seltarel.im.lantaren.model.impl;

public interface ChatRoomMsgExtKey {
    String KEY_TYPE = "type";

    /**
     * 布局类型：事件通知
     */
    int TYPE_EVENT = 0x01;

}
