// Stand-in for the NetEase IM SDK's ChatRoomMemberUpdate: new room profile values for the logged-in member.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomMemberUpdate implements Serializable {

    private String nick;
    private String avatar;
    private Map<String, Object> extension;

    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public Map<String, Object> getExtension() { return extension; }
    public void setExtension(Map<String, Object> extension) { this.extension = extension; }
}
