// Stand-in for the NetEase IM SDK's ChatRoomMessage: a message in a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface ChatRoomMessage extends IMMessage {
    CustomChatRoomMessageConfig getChatRoomConfig();

    void setChatRoomConfig(CustomChatRoomMessageConfig config);

    ChatRoomMessageExtension getChatRoomMessageExtension();

    List<String> getToAccounts();

    void setToAccounts(List<String> accounts);
}
