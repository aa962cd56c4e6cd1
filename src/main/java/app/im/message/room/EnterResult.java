package app.im.message.room;

import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

/**
 * The IM service's answer to entering a chat room, as ChatRoomManager hands it to an EnterCallback.
 */
public class EnterResult {
    public final EnterChatRoomResultData data;

    public EnterResult(EnterChatRoomResultData data) {
        this.data = data;
    }
}
