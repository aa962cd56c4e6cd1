// Stand-in for the NetEase IM SDK's QChatRoleResource: a permission a role grants or denies (the app only carries them).
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatRoleResource {
    MANAGE_SERVER, MANAGE_CHANNEL, MANAGE_ROLE, SEND_MSG
}
