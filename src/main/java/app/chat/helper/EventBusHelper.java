package app.chat.helper;

import com.hwangjr.rxbus.RxBus;

/**
 * Registers subscribers on the app's RxBus and posts events to them.
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        RxBus.get().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        RxBus.get().unregister(subscriber);
    }

    public static void post(Object event) {
        RxBus.get().post(event);
    }
}
