package app.im.message.contact;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

/**
 * User-info cache for IM contacts, keyed by account. Profiles come from the IM UserService or from
 * the service's user-info updates; each profile stored is passed to the observers as update data.
 */
public class ContactExtraManager {

    private static final Map<String, NimUserInfo> cache = new ConcurrentHashMap<>();

    private static final Observable observable = new Observable() {
        @Override
        public void notifyObservers(Object data) {
            setChanged();
            super.notifyObservers(data);
        }
    };

    public static void addObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public static void removeObserver(Observer observer) {
        observable.deleteObserver(observer);
    }

    /** The cached profile, or null without a lookup. */
    public static NimUserInfo getCachedUserInfo(String account) {
        return TextUtils.isEmpty(account) ? null : cache.get(account);
    }

    /** The cached profile, else the one UserService holds (then cached), else null. */
    public static NimUserInfo getUserInfo(String account) {
        NimUserInfo info = getCachedUserInfo(account);
        if (info == null && !TextUtils.isEmpty(account)) {
            info = NIMClient.getService(UserService.class).getUserInfo(account);
            if (info != null) {
                cache.put(account, info);
            }
        }
        return info;
    }

    /** As getUserInfo; the listener is also added as an observer, so it hears later updates. */
    public static NimUserInfo getUserInfo(String account, Observer listener) {
        if (listener != null) {
            addObserver(listener);
        }
        return getUserInfo(account);
    }

    /** Looks up the accounts not cached yet; each profile found is stored and announced. */
    public static void requestUserInfo(List<String> accounts) {
        for (String account : accounts) {
            if (TextUtils.isEmpty(account) || cache.containsKey(account)) {
                continue;
            }
            NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
            if (info != null) {
                cache.put(account, info);
                observable.notifyObservers(info);
            }
        }
    }

    /** Stores updated profiles and announces each one. */
    public static void updateUserInfo(List<NimUserInfo> list) {
        for (NimUserInfo info : list) {
            if (info == null || TextUtils.isEmpty(info.getAccount())) {
                continue;
            }
            cache.put(info.getAccount(), info);
            observable.notifyObservers(info);
        }
    }

    public static void removeUserInfo(String account) {
        if (!TextUtils.isEmpty(account)) {
            cache.remove(account);
        }
    }

    public static void clearCache() {
        cache.clear();
    }
}
