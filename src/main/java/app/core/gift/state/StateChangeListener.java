package app.core.gift.state;

/**
 * Told when StateManager's state changes.
 */
public interface StateChangeListener {

    void onStateChanged(boolean state);
}
