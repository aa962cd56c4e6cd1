/*
 * Every method writes under the tag Venus at a fixed level: log at info, logArgs at warn, logError
 * at error, logPlain at verbose and logRaw at debug. The enabled flag is volatile, so a change
 * made on one thread is seen by loggers on other threads.
 */
package app.core.log;

import android.util.Log;

import java.util.Arrays;

/**
 * The app's log output (logcat, tag "Venus"); setEnabled(false) silences all but errors.
 */
public final class ErrorLogger {

    private static final String TAG = "Venus";

    private static volatile boolean enabled = true;

    private ErrorLogger() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String text) {
        log(null, text);
    }

    public static void log(String subTag, String text) {
        if (enabled) {
            // A null subTag writes the text alone; otherwise subTag becomes a prefix, so
            // log("Net", "ok") writes "Net: ok".
            Log.i(TAG, subTag == null ? String.valueOf(text) : subTag + ": " + text);
        }
    }

    public static void logArgs(String subTag, Object[] args) {
        if (enabled) {
            Log.w(TAG, (subTag == null ? "" : subTag + ": ") + Arrays.toString(args));
        }
    }

    public static void logError(String text) {
        // logError ignores enabled, and String.valueOf turns a null text into "null".
        Log.e(TAG, String.valueOf(text));
    }

    public static void logPlain(String text) {
        if (enabled) {
            Log.v(TAG, String.valueOf(text));
        }
    }

    public static void logRaw(String text) {
        if (enabled) {
            Log.d(TAG, String.valueOf(text));
        }
    }
}
