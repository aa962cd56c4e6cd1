// Stand-in for the NetEase IM SDK's NimUserInfo: an account's profile as the IM cloud keeps it.
package com.netease.nimlib.sdk.uinfo.model;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    String getExtension();

    Map<String, Object> getExtensionMap();
}
