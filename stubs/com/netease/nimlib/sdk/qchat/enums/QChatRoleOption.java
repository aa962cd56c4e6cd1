// Stand-in for the NetEase IM SDK's QChatRoleOption: whether a role grants, denies or inherits a permission.
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatRoleOption {
    ALLOW, DENY, INHERIT
}
