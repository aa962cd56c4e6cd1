// Stand-in for the NetEase IM SDK's QChatPushMsgType: which server messages an account wants pushed.
package com.netease.nimlib.sdk.qchat.enums;

public enum QChatPushMsgType {
    ALL(1), HIGH_MID_LEVEL(2), NONE(4);

    private final int value;

    QChatPushMsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
