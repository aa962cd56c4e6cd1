// Part of the in-process stand-in for the NetEase IM SDK (not an SDK class): the message object behind ChatRoomMessage.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.MessageImpl;

import java.util.List;

public class ChatRoomMessageImpl extends MessageImpl implements ChatRoomMessage {

    public CustomChatRoomMessageConfig chatRoomConfig;
    public ChatRoomMessageExtension chatRoomExtension;
    public List<String> toAccounts;

    public ChatRoomMessageImpl() {
        sessionType = SessionTypeEnum.ChatRoom;
    }

    @Override
    protected MessageImpl newInstance() {
        return new ChatRoomMessageImpl();
    }

    @Override
    public ChatRoomMessageImpl copy() {
        ChatRoomMessageImpl m = (ChatRoomMessageImpl) super.copy();
        m.chatRoomConfig = chatRoomConfig;
        m.chatRoomExtension = chatRoomExtension;
        m.toAccounts = toAccounts;
        return m;
    }

    @Override public CustomChatRoomMessageConfig getChatRoomConfig() { return chatRoomConfig; }
    @Override public void setChatRoomConfig(CustomChatRoomMessageConfig config) { this.chatRoomConfig = config; }
    @Override public ChatRoomMessageExtension getChatRoomMessageExtension() { return chatRoomExtension; }
    @Override public List<String> getToAccounts() { return toAccounts; }
    @Override public void setToAccounts(List<String> accounts) { this.toAccounts = accounts; }
}
