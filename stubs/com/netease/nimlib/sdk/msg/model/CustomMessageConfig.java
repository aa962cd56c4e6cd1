// Stand-in for the NetEase IM SDK's CustomMessageConfig: per-message switches. The in-process stand-in acts on
// enablePersist (kept in local history), enableHistory (kept in cloud history) and enableUnreadCount.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableSelfSync = true;
    public boolean enablePush = true;
    public boolean enablePushNick = true;
    public boolean enableUnreadCount = true;
    public boolean enableRoute = true;
    public boolean enablePersist = true;
}
