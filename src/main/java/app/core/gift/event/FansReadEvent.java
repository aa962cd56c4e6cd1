package app.core.gift.event;

/**
 * Bus event: the user opened the new followers and visitors, so their count is read.
 */
public class FansReadEvent {
}
