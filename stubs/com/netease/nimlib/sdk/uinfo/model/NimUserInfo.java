// Stand-in for the NetEase IM SDK's NimUserInfo: an account's profile as the IM cloud keeps it.
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

import java.util.Map;

public interface NimUserInfo extends UserInfo {
    GenderEnum getGenderEnum();

    String getExtension();

    Map<String, Object> getExtensionMap();
}
