/*
 * A single shared instance keeps listeners in the order they were added, and notifyStateChanged
 * calls each one with the new value. It holds no state value itself, so a listener added later
 * hears only later changes.
 */
package app.core.gift.state;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners of one app-wide on/off state and tells them each change.
 */
public final class StateManager {

    private static final StateManager INSTANCE = new StateManager();

    private final List<StateChangeListener> listeners = new ArrayList<>();

    private StateManager() {
    }

    public static StateManager getInstance() {
        return INSTANCE;
    }

    public void addListener(StateChangeListener listener) {
        // A listener that is already present, by equals, is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(StateChangeListener listener) {
        listeners.remove(listener);
    }

    public void notifyStateChanged(boolean state) {
        // Iterating over a copy lets a listener add or remove listeners during the call without a
        // ConcurrentModificationException.
        for (StateChangeListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(state);
        }
    }
}
