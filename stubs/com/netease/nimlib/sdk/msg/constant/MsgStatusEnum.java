// Stand-in for the NetEase IM SDK's MsgStatusEnum: a message's sending or reading state.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft(-1), sending(0), success(1), fail(2), read(3), unread(4);

    private final int value;

    MsgStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MsgStatusEnum typeOfValue(int value) {
        for (MsgStatusEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return values()[0];
    }
}
