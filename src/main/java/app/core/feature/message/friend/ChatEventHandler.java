package app.core.feature.message.friend;

/**
 * Marker for a handler of chat events; the chat screen creates one that handles none.
 */
public interface ChatEventHandler {
}
