/*
 * Receiver of named events, each identified only by a string name.
 */
package app.util;

public interface EventSink {
    void onEvent(String eventName);
}
