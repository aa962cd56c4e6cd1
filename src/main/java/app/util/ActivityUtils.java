/*
 * Static helpers that read system-bar sizes through ScreenUtils, tell whether a context can still
 * host UI, check the current process and running services through ActivityManager, and start the
 * package installer for an APK file. Several methods are alternate names that forward to one
 * implementation, so behaviour changes belong in getStatusBarHeight, getNavBarHeight and isValid.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.view.Window;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * Activity and process checks, system bar sizes and the APK install screen.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight(context);
    }

    public static int statusBarHeight(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getNavBarHeight(Context context) {
        return ScreenUtils.getNavBarHeight(context);
    }

    /** Whether the navigation bar takes room at the bottom of the window. */
    public static boolean isNavBarShown(Activity activity, Window window) {
        // android.R.id.content is the frame holding the activity's own views; its bottom edge on
        // screen is compared with the screen height.
        View content = window.getDecorView().findViewById(android.R.id.content);
        // Before the first layout the height is 0, so the answer is false until the content view
        // has been measured.
        if (content == null || content.getHeight() == 0) {
            return false;
        }
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        // Example: content at y 0 with height 2200 on a screen reporting 2340 px leaves 140 px
        // below it, so the bar counts as shown if the system also defines a nonzero bar height.
        int contentBottom = location[1] + content.getHeight();
        return ScreenUtils.getScreenHeight(activity) - contentBottom > 0 && getNavBarHeight(activity) > 0;
    }

    /**
     * Whether the context is usable for UI: an activity (or a wrapper of one) that is neither
     * finishing nor destroyed, or any other non-null context.
     */
    public static boolean isValid(Context context) {
        // Unwraps ContextWrapper layers, such as a ContextThemeWrapper around an activity, until
        // an Activity or a non-wrapper is reached; an Activity is itself a ContextWrapper, hence
        // the second test.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the walk stops there; a null
            // base also ends the loop and yields false below.
            if (base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Application or service contexts have no finishing state, so they count as valid; only
        // null is rejected.
        return context != null;
    }

    public static boolean isActivityValid(Context context) {
        return isValid(context);
    }

    public static boolean isActivityAlive(Context context) {
        return isValid(context);
    }

    public static boolean isAlive(Context context) {
        return isValid(context);
    }

    public static boolean isContextAlive(Context context) {
        return isValid(context);
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no process list to check, the process is taken to be the main one.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                // The main process is named after the package; a process declared with its own
                // name, such as the package plus a colon suffix, gives false.
                return context.getPackageName().equals(info.processName);
            }
        }
        // A pid missing from the list also counts as the main process.
        return true;
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // On newer Android this returns only the calling app's own services, which is enough for
        // checking one of its own classes.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Compares the full class name, so className must be fully qualified, as returned by
            // the service class's getName().
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the system's install screen for the downloaded APK. */
    public static void installApk(Context context, String filePath) {
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths the provider declares.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // the same file provider authority as AppUtils.getFileUri
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(filePath));
        // This MIME type makes the system hand the intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-activity context start it; the read grant lets the installer open
        // the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
