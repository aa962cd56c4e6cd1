package app.util;

/**
 * An EventSink that is also told when the event stream ends.
 */
public interface FinishableEventSink extends EventSink {
    void onFinish();
}
