// Stand-in for the NetEase IM SDK's ChatRoomQueueChangeType: how a chat room queue changed.
package com.netease.nimlib.sdk.msg.constant;

public enum ChatRoomQueueChangeType {
    undefined(-1), OFFER(1), POLL(2), DROP(3), PARTCLEAR(4), BATCH_UPDATE(5);

    private final int value;

    ChatRoomQueueChangeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ChatRoomQueueChangeType typeOfValue(int value) {
        for (ChatRoomQueueChangeType e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return values()[0];
    }
}
