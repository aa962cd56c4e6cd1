// Stand-in for the NetEase IM SDK's NIMMessage: the base of the SDK's message types.
package com.netease.nimlib.sdk.msg.model;

public interface NIMMessage {
    boolean isRemoteRead();
}
