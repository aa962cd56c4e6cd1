// Stand-in for the NetEase IM SDK's NIMClient: SDK set-up, the service registry and the login status.
// The services are the in-process stand-ins in this folder; ImCloud holds their shared state.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {

    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static SDKOptions options;

    /**
     * With login info given, the SDK logs that account in by itself once init has returned (posted to the main
     * thread, so observers registered right after init hear it), unless a login has happened by then.
     */
    public static void init(Context context, LoginInfo info, SDKOptions sdkOptions) {
        options = sdkOptions != null ? sdkOptions : new SDKOptions();
        if (info != null && info.getAccount() != null && !info.getAccount().isEmpty()) {
            final String account = info.getAccount();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (ImCloud.status() == StatusCode.UNLOGIN) {
                    ImCloud.login(account);
                }
            });
        }
    }

    public static SDKOptions getOptions() {
        return options;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("no service " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return ImCloud.status();
    }
}
