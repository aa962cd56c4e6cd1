package app.core.feature.event;

/**
 * Bus event: asks the main screen to show the tab at index (the backpack posts 0 when an item is
 * to be given to someone else).
 */
public class PageSwitchEvent {
    public final int index;

    public PageSwitchEvent(int index) {
        this.index = index;
    }
}
