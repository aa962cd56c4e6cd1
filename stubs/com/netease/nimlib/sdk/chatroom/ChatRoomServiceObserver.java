// Stand-in for the NetEase IM SDK's ChatRoomServiceObserver: registration of the chat room observers.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

/**
 * A concrete class here, unlike the SDK, where it is an interface obtained through
 * NIMClient.getService.
 */
public class ChatRoomServiceObserver {

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        ImCloud.observe("chatRoomReceiveMessage", observer, register);
    }

    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        ImCloud.observe("chatRoomKickOut", observer, register);
    }

    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        ImCloud.observe("chatRoomStatus", observer, register);
    }
}
