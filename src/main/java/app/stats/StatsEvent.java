package app.stats;

/**
 * One tracked event as StatsFloatView lists it.
 */
public class StatsEvent {
    public String eventType;
    public String contentId;
    public String module;
    public String position;
    public String args;
}
