// Stand-in for the NetEase IM SDK's QChatServerRole: a role in a QChat server.
package com.netease.nimlib.sdk.qchat.model;

import com.netease.nimlib.sdk.qchat.enums.QChatRoleOption;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleResource;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class QChatServerRole implements Serializable {

    public long roleId;
    public long serverId;
    public String name;
    public String icon;
    public String extension;
    public Map<QChatRoleResource, QChatRoleOption> resourceAuths = new HashMap<>();
    public QChatRoleType type = QChatRoleType.CUSTOM;
    public long memberCount;
    public long priority;
    public long createTime;
    public long updateTime;

    public long getRoleId() { return roleId; }
    public long getServerId() { return serverId; }
    public String getName() { return name; }
    public String getIcon() { return icon; }
    public String getExtension() { return extension; }
    public Map<QChatRoleResource, QChatRoleOption> getResourceAuths() { return resourceAuths; }
    public QChatRoleType getType() { return type; }
    public long getMemberCount() { return memberCount; }
    public long getPriority() { return priority; }
    public long getCreateTime() { return createTime; }
    public long getUpdateTime() { return updateTime; }
}
