/*
 * One shared instance turns the app's integer connection observers into IM online-status observers
 * and remembers each one it makes, so the same object can be unregistered later.
 */
package app.im.service;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM connection as the app's players follow it: observers hear 0 when the IM is connected
 * (logged in) and 1 when the connection is lost.
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    /**
     * Keyed by the caller's observer; the value is the StatusCode wrapper given to the IM service,
     * which must be passed back when unregistering.
     */
    private final Map<Observer<Integer>, Observer<StatusCode>> observers = new HashMap<>();

    private ServiceManager() {
    }

    public static ServiceManager getService() {
        return INSTANCE;
    }

    public synchronized void observeConnectionStatus(Observer<Integer> observer, boolean register) {
        // Statuses other than LOGINED and NET_BROKEN are dropped, so the caller hears nothing for
        // them.
        Observer<StatusCode> statusObserver = register ? status -> {
            if (status == StatusCode.LOGINED) {
                observer.onEvent(0);
            } else if (status == StatusCode.NET_BROKEN) {
                observer.onEvent(1);
            }
        } : observers.remove(observer);
        // Unregistering an observer with no stored wrapper stops here and never calls the service.
        if (statusObserver == null) {
            return;
        }
        if (register) {
            observers.put(observer, statusObserver);
        }
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
    }
}
