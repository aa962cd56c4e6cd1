// Stand-in for the NetEase IM SDK's QChatRoleType: the server-wide role every member has, or a custom role.
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatRoleType {
    EVERYONE(1), CUSTOM(2);

    private final int value;

    QChatRoleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
