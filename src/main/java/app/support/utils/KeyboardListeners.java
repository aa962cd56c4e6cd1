package app.support.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whoever waits for the soft keyboard to close (KeyboardUtils' hide result) that it is hidden.
 */
public final class KeyboardListeners {

    private static final List<Runnable> hiddenListeners = new CopyOnWriteArrayList<>();

    private KeyboardListeners() {
    }

    public static void addHiddenListener(Runnable listener) {
        hiddenListeners.add(listener);
    }

    public static void removeHiddenListener(Runnable listener) {
        hiddenListeners.remove(listener);
    }

    public static void notifyHidden() {
        for (Runnable listener : hiddenListeners) {
            listener.run();
        }
    }
}
