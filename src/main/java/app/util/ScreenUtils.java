/*
 * Converts dp to pixels and reads screen and system-bar sizes from the context's resources; the
 * bar heights come from the platform's own dimension resources looked up by name.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes and dp conversion.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, giving 26 px, and 0.2 dp
        // at density 1 rounds to 0.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Read from the resources' current display metrics, so the value follows the current
        // orientation.
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    /** A size of the system's own resources; 0 when the system has none. */
    private static int dimen(Context context, String name) {
        // The value is the declared dimension, not whether the bar is on screen;
        // ActivityUtils.isNavBarShown combines it with a layout check.
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
