package app.core.common.net.callback;

import app.net.ResultCallback;

/**
 * The ResultCallback that screens subclass; same behaviour.
 */
public class ResultCallback2<T> extends ResultCallback<T> {
}
