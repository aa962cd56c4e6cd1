// Part of the in-process stand-in for the NetEase IM SDK (not an SDK class): the "cloud" as one process-wide hub.
// It knows which account is logged in, keeps the observers the app registers, and holds events for accounts that are
// not logged in until they log in; it copies one-to-one messages to the app server's message callback. A test can act
// as several accounts by logging in as each in turn.
package com.netease.nimlib.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImCloud {

    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static final Map<String, List<Observer<?>>> observers = new HashMap<>();
    private static final Map<String, List<Runnable>> pending = new HashMap<>();
    private static final Map<String, Set<String>> blacklists = new HashMap<>();
    private static long lastTime;
    private static AppServerCallback appServer;

    /** The app server's message callback, to which the cloud copies each one-to-one message (from, to, text). */
    public interface AppServerCallback {
        void onMessage(String from, String to, String content);
    }

    private ImCloud() {
    }

    /** The logged-in account, or null. */
    public static synchronized String account() {
        return status == StatusCode.LOGINED ? account : null;
    }

    public static synchronized StatusCode status() {
        return status;
    }

    /** The server time for a new message: the clock, kept strictly increasing so history has one order. */
    public static synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /** Sets the app server that hears the one-to-one messages (the last one set). */
    public static synchronized void setAppServer(AppServerCallback callback) {
        appServer = callback;
    }

    /** Copies a one-to-one message to the app server, if one is set. */
    public static void toAppServer(String from, String to, String content) {
        AppServerCallback callback;
        synchronized (ImCloud.class) {
            callback = appServer;
        }
        if (callback != null) {
            callback.onMessage(from, to, content);
        }
    }

    /** The accounts that owner has blacklisted (live set). */
    public static synchronized Set<String> blacklist(String owner) {
        Set<String> set = blacklists.get(owner);
        if (set == null) {
            set = new HashSet<>();
            blacklists.put(owner, set);
        }
        return set;
    }

    /** Registers or removes an observer of the named event. */
    public static synchronized void observe(String event, Observer<?> observer, boolean register) {
        if (observer == null) {
            return;
        }
        List<Observer<?>> list = observers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(event, list);
        }
        if (register) {
            if (!list.contains(observer)) {
                list.add(observer);
            }
        } else {
            list.remove(observer);
        }
    }

    /** Hands value to every observer of the named event in this process. */
    @SuppressWarnings("unchecked")
    public static void emit(String event, Object value) {
        List<Observer<?>> copy;
        synchronized (ImCloud.class) {
            List<Observer<?>> list = observers.get(event);
            if (list == null || list.isEmpty()) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (Observer<?> observer : copy) {
            ((Observer<Object>) observer).onEvent(value);
        }
    }

    /** Runs delivery now when target is the logged-in account, else when target next logs in. */
    public static void deliverTo(String target, Runnable delivery) {
        synchronized (ImCloud.class) {
            if (target == null || !target.equals(account())) {
                List<Runnable> list = pending.get(target);
                if (list == null) {
                    list = new ArrayList<>();
                    pending.put(target, list);
                }
                list.add(delivery);
                return;
            }
        }
        delivery.run();
    }

    /** Logs the account in, tells the status observers, then delivers what was held for it. */
    public static void login(String newAccount) {
        List<Runnable> held;
        synchronized (ImCloud.class) {
            account = newAccount;
            status = StatusCode.LOGINED;
            held = pending.remove(newAccount);
        }
        emit("onlineStatus", StatusCode.LOGINED);
        com.netease.nimlib.sdk.uinfo.UserService.publish(newAccount);
        if (held != null) {
            for (Runnable delivery : held) {
                delivery.run();
            }
        }
    }

    public static void logout() {
        synchronized (ImCloud.class) {
            account = null;
            status = StatusCode.UNLOGIN;
        }
        emit("onlineStatus", StatusCode.UNLOGIN);
    }

    /** An extension map as the receiving side reads it after it crossed the cloud as JSON (objects become HashMaps). */
    public static Map<String, Object> viaJson(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        return toMap(new JSONObject(map));
    }

    private static HashMap<String, Object> toMap(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJson(json.opt(key)));
        }
        return map;
    }

    private static Object fromJson(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
