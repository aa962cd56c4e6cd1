/*
 * Static holder for the application Context: init stores it, and get returns it or throws
 * NullPointerException if init has not run yet.
 */
package app.util;

import android.content.Context;

public class AppContext {

    public static Context context;

    public static void init(Context application) {
        AppContext.context = application;
    }

    public static Context get() {
        if (context == null) {
            throw new NullPointerException("sContext not init");
        }
        return context;
    }
}
