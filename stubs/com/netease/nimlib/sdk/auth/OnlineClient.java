// Stand-in for the NetEase IM SDK's OnlineClient: another device logged in as the same account.
package com.netease.nimlib.sdk.auth;

public interface OnlineClient {
    int getClientType();
}
