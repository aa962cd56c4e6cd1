// Stand-in for the NetEase IM SDK's QueryDirectionEnum: which way a history query runs from its anchor.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD(0), QUERY_NEW(1);

    private final int value;

    QueryDirectionEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static QueryDirectionEnum typeOfValue(int value) {
        for (QueryDirectionEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return values()[0];
    }
}
