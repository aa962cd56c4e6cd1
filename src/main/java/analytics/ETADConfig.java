package analytics;

import java.util.EnumSet;

/**
 * Event types of the app's analytics events: the value is the event name sent with each event;
 * register() marks a type as in use by a view (ETADLayout registers VIEW and CLICK).
 */
public enum ETADConfig {
    PAGE_VIEW_START("page_view_start"),
    PAGE_VIEW_END("page_view_end"),
    VIEW("view"),
    CLICK("click");

    private static final EnumSet<ETADConfig> REGISTERED = EnumSet.noneOf(ETADConfig.class);

    private final String value;

    ETADConfig(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void register() {
        synchronized (REGISTERED) {
            REGISTERED.add(this);
        }
    }
}
