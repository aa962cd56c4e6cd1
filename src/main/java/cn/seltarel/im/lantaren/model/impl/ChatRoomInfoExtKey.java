/*
 * Holds string keys for room extension fields on audio state and anchor mute.
 */
package cn.seltarel.im.lantaren.model.impl;

public interface ChatRoomInfoExtKey {
    /**
     * 房间音频打开或者关闭
     */
    String ROOM_VOICE_OPEN = "room_voice_open";

    /**
     * 主播是否静音
     */
    String ANCHOR_MUTE = "anchorMute";

}
