// Stand-in for the NetEase IM SDK's UserService: account profiles held by the in-process cloud. The backend (the
// server stand-in) writes each account's name, avatar and extension with serverUpdate, as the app's server does for
// the IM account it keeps; an account also publishes its own name and avatar when it logs in, taken from the
// UserInfoProvider given in SDKOptions (which tells no gender or extension, so the written extension is kept).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UserService {

    private static class Profile implements NimUserInfo {
        final String account;
        final String name;
        final String avatar;
        final String extension;

        Profile(String account, String name, String avatar, String extension) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
            this.extension = extension;
        }

        @Override public String getAccount() { return account; }
        @Override public String getName() { return name; }
        @Override public String getAvatar() { return avatar; }
        @Override public GenderEnum getGenderEnum() { return GenderEnum.UNKNOWN; }
        @Override public String getExtension() { return extension; }
        @Override public Map<String, Object> getExtensionMap() { return null; }
    }

    private static final Map<String, NimUserInfo> profiles = new HashMap<>();

    /** Called on login: records the account's own profile as the app's provider describes it. */
    public static void publish(String account) {
        UserInfoProvider provider = NIMClient.getOptions() != null ? NIMClient.getOptions().userInfoProvider : null;
        UserInfo own = provider != null ? provider.getUserInfo(account) : null;
        if (own == null || !account.equals(own.getAccount())) {
            return;
        }
        NimUserInfo profile;
        synchronized (profiles) {
            NimUserInfo written = profiles.get(account);
            profile = new Profile(account, own.getName(), own.getAvatar(), written != null ? written.getExtension() : null);
            profiles.put(account, profile);
        }
        ImCloud.emit("userInfoUpdate", Collections.singletonList(profile));
    }

    /**
     * The backend's write of an account's profile: stored at once, and handed to the user-info observers later on
     * the main thread, as the real service does (not on the app server's thread).
     */
    public static void serverUpdate(String account, String name, String avatar, String extension) {
        NimUserInfo profile = new Profile(account, name, avatar, extension);
        synchronized (profiles) {
            profiles.put(account, profile);
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                ImCloud.emit("userInfoUpdate", Collections.singletonList(profile)));
    }

    /** The account's profile, or null when that account has never logged in. */
    public NimUserInfo getUserInfo(String account) {
        synchronized (profiles) {
            return profiles.get(account);
        }
    }
}
