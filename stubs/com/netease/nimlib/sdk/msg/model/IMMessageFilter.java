// Stand-in for the NetEase IM SDK's IMMessageFilter: a received message it returns true for is not stored.
package com.netease.nimlib.sdk.msg.model;

public interface IMMessageFilter {
    boolean shouldIgnore(IMMessage message);
}
