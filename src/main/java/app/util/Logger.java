/*
 * Static logging facade that maps Android Log priorities onto ErrorLogger calls; the tagged and
 * untagged debug, info and error helpers all go through log. Verbose, debug, info and assert share
 * ErrorLogger.log, warn uses logArgs and error uses logError. The two extra levels just above
 * assert select logPlain and logRaw, and any other priority is ignored.
 */
package app.util;

import android.util.Log;

import app.core.log.ErrorLogger;

public class Logger {

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static void debug(String message) {
        log(Log.DEBUG, null, message);
    }

    public static void error(String message) {
        log(Log.ERROR, null, message);
    }

    public static void info(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    public static void debug(String tag, String message) {
        log(Log.DEBUG, tag, message);
    }

    public static void error(String tag, String message) {
        log(Log.ERROR, tag, message);
    }

    public static void info(Object... va) {
        StringBuilder builder = new StringBuilder();
        for (Object obj : va) {
            // A comma follows every argument, the last one included, so info("a", 1) logs "a,1,".
            builder.append(obj).append(",");
        }
        log(Log.INFO, null, String.valueOf(builder));
    }

    public static void log(int priority, String subTag, String text) {
        switch (priority) {
            case Log.VERBOSE:
            case Log.DEBUG:
            case Log.INFO:
            case Log.ASSERT:
                ErrorLogger.log(subTag, text);
                break;
            case Log.WARN:
                ErrorLogger.logArgs(subTag, new Object[]{text});
                break;
            case Log.ERROR:
                // Only the text reaches logError, so the tag passed to error(tag, message) is
                // dropped.
                ErrorLogger.logError(text);
                break;
            // priorities above Log.ASSERT
            case 8:
                ErrorLogger.logPlain(text);
                break;
            case 9:
                ErrorLogger.logRaw(text);
                break;
            default:
                break;
        }
    }
}
