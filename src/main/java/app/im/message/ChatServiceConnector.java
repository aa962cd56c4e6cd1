/*
 * Binds each SessionObserver to ChatService and, once the service hands back its MessageDispatcher
 * binder, registers the observer with that dispatcher so it receives message events. bind and
 * unbind work as a pair per observer. bind records a Connection in the shared static map before
 * calling bindService. unbind removes that entry, unbinds the service connection and detaches the
 * observer from the dispatcher if one was obtained. Both calls also add or remove the observer
 * with ContactExtraManager.
 */
package app.im.message;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.seltarel.im.ChatService;

import app.chat.panel.SessionObserver;

import app.im.message.contact.ContactExtraManager;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc  : ChatService链接绑定
 * </pre>
 */
public class ChatServiceConnector {

    /**
     * Keyed by observer. An entry appears as soon as ChatService is bound and gains its
     * MessageDispatcher once the service connects, so it also tells unbind what to release.
     */
    public static Map<SessionObserver, Connection> connections = new HashMap<>();

    /**
     * Pairs the ServiceConnection used for binding with the dispatcher it yields; binder stays
     * null until onServiceConnected receives a MessageDispatcher.
     */
    public static class Connection {

        public ServiceConnection serviceConnection;
        public MessageDispatcher binder;

        public Connection(ServiceConnection serviceConnection, MessageDispatcher binder) {
            this.serviceConnection = serviceConnection;
            this.binder = binder;
        }
    }

    public static void bind(Context context, final SessionObserver observer) {
        if (observer == null) return;

        Connection connection = connections.get(observer);
        ContactExtraManager.addObserver(observer);

        // A repeated bind for an observer already in the map does not bind again, though
        // ContactExtraManager.addObserver above still runs on every call.
        if (connection == null) {
            ServiceConnection serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    // The cast works only when the service returns its MessageDispatcher object
                    // itself. Any other binder leaves the observer unregistered.
                    Connection current = connections.get(observer);
                    // The identity check makes a late connect do nothing once unbind has removed
                    // this entry or a newer bind has replaced it.
                    if (binder instanceof MessageDispatcher && current != null
                            && current.serviceConnection == this) {
                        MessageDispatcher dispatcher = (MessageDispatcher) binder;
                        dispatcher.addListener(observer);
                        current.binder = dispatcher;
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            Intent intent = new Intent(context, ChatService.class);
            // Storing the entry before bindService lets the connect callback find it, and lets
            // unbind release the connection even if the service never connects.
            connections.put(observer, new Connection(serviceConnection, null));
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public static void unbind(Context context, SessionObserver observer) {
        if (observer == null) return;

        ContactExtraManager.removeObserver(observer);
        Connection connection = connections.remove(observer);
        if (connection != null) {
            if (connection.serviceConnection != null) {
                context.unbindService(connection.serviceConnection);
            }
            // binder is still null when unbind runs before the service connected; then no listener
            // was added and only the service connection is released.
            if (connection.binder != null) {
                connection.binder.removeListener(observer);
            }
        }
    }

    /**
     * Returns the same static map that bind and unbind use, not a copy.
     */
    public static Map getConnections() {
        return connections;
    }
}
