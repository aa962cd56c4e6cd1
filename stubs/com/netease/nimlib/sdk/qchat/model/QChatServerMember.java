// Stand-in for the NetEase IM SDK's QChatServerMember: an account that belongs to a QChat server.
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatMemberType;

import java.io.Serializable;

public class QChatServerMember implements Serializable {

    public long serverId;
    public String accid;
    public String nick;
    public String avatar;
    public String custom;
    public QChatMemberType type = QChatMemberType.Normal;
    public long joinTime;
    public String inviter = "";
    public boolean valid = true;
    public long createTime;
    public long updateTime;

    public long getServerId() { return serverId; }
    public String getAccid() { return accid; }
    public String getNick() { return nick; }
    public String getAvatar() { return avatar; }
    public String getCustom() { return custom; }
    public QChatMemberType getType() { return type; }
    public long getJoinTime() { return joinTime; }
    public String getInviter() { return inviter; }
    public boolean isValid() { return valid; }
    public long getCreateTime() { return createTime; }
    public long getUpdateTime() { return updateTime; }
}
