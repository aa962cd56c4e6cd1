// Stand-in for the NetEase IM SDK's ChatRoomMember: an account that has entered a chat room, with its room profile.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomMember implements Serializable {

    public String roomId;
    public String account;
    public String nick;
    public String avatar;
    public Map<String, Object> extension;
    public long enterTime;
    public boolean online;
    public boolean muted;
    public boolean tempMuted;

    public String getRoomId() { return roomId; }
    public String getAccount() { return account; }
    public String getNick() { return nick; }
    public String getAvatar() { return avatar; }
    public Map<String, Object> getExtension() { return extension; }
    public long getEnterTime() { return enterTime; }
    public boolean isOnline() { return online; }
    public boolean isMuted() { return muted; }
    public boolean isTempMuted() { return tempMuted; }

    public ChatRoomMember copy() {
        ChatRoomMember m = new ChatRoomMember();
        m.roomId = roomId;
        m.account = account;
        m.nick = nick;
        m.avatar = avatar;
        m.extension = extension;
        m.enterTime = enterTime;
        m.online = online;
        m.muted = muted;
        m.tempMuted = tempMuted;
        return m;
    }
}
