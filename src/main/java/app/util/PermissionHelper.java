/*
 * Checks runtime permissions, and for requests either answers at once when all are already granted
 * or adds a view-less RequestFragment to the given FragmentManager. That fragment launches the
 * system dialog, removes itself and hands the per-permission answers to the PermissionCallback.
 * The settings helpers build intents for the app's system pages and start them through one method
 * that adds NEW_TASK for non-activity contexts. Several public methods are alternate names
 * forwarding to the same checks and requests.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.support.permission.PermissionResult;
import app.util.permission.PermissionCallback;

/**
 * Runtime permissions: checks, requests (answered through a PermissionCallback) and the system
 * settings pages where the user can grant them.
 */
public final class PermissionHelper {

    private static final String TAG = "PermissionHelper";

    private PermissionHelper() {
    }

    /**
     * Every permission must be granted; an empty list passes, so a request with no permissions is
     * answered at once with an empty result, which PermissionCallback reads as all granted.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAudioPermission(Context context) {
        return hasPermission(context, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasRecordAudioPermission(Context context) {
        return hasAudioPermission(context);
    }

    public static boolean hasRecordPermission(Context context) {
        return hasAudioPermission(context);
    }

    public static boolean hasCameraPermission(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    /**
     * Both read and write must be granted for this to be true.
     */
    public static boolean hasStoragePermission(Context context) {
        return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Asks for the permissions not yet granted; the callback gets the answer for all of them. */
    public static void request(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        // The fragment goes into the activity's own manager, so the request lives with the
        // activity.
        request(activity, activity.getSupportFragmentManager(), callback, permissions);
    }

    public static void request(Fragment fragment, PermissionCallback callback, String... permissions) {
        // The child manager ties the request to this fragment; requireContext throws
        // IllegalStateException if the fragment is not attached.
        request(fragment.requireContext(), fragment.getChildFragmentManager(), callback, permissions);
    }

    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        request(activity, callback, permissions);
    }

    public static void requestPermissions(Fragment fragment, PermissionCallback callback, String... permissions) {
        request(fragment, callback, permissions);
    }

    public static void requestPermission(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        request(activity, callback, permissions);
    }

    /**
     * When all are granted the callback runs synchronously inside this call; otherwise it runs
     * later from RequestFragment.onAnswer.
     */
    private static void request(Context context, FragmentManager manager, PermissionCallback callback,
                                String... permissions) {
        if (hasPermission(context, permissions)) {
            List<PermissionResult> results = new ArrayList<>();
            for (String permission : permissions) {
                results.add(new PermissionResult(permission, true));
            }
            callback.onResult(results);
            return;
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState; the commit is
        // asynchronous, so the dialog appears once the fragment reaches onStart.
        RequestFragment fragment = new RequestFragment();
        // Plain fields, not arguments: they are lost if the system re-creates the fragment, which
        // onStart and onAnswer detect by a null permissions array.
        fragment.permissions = permissions;
        fragment.callback = callback;
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** The app's page in the system settings. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }

    public static void openNotificationSettings(Context context) {
        Intent intent;
        // App notification settings exist from Android 8.0 (O); older versions fall back to the
        // app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        start(context, intent);
    }

    public static void openOverlayPermission(Context context) {
        // The package URI opens the draw-over-other-apps page for this app rather than the list of
        // all apps.
        start(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-activity context without NEW_TASK throws
        // AndroidRuntimeException.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A view-less fragment that asks for the permissions once and removes itself on the answer. */
    public static class RequestFragment extends Fragment {

        String[] permissions;
        PermissionCallback callback;
        /**
         * Prevents asking again when onStart runs a second time, such as after the app returns
         * from the background.
         */
        private boolean launched;

        /**
         * registerForActivityResult must run before the fragment is created, which field
         * initialisation guarantees; registering later throws IllegalStateException.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onAnswer);

        @Override
        public void onStart() {
            super.onStart();
            if (permissions == null) {
                // re-created by the system without a request: nothing to ask
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else if (!launched) {
                launched = true;
                launcher.launch(permissions);
            }
        }

        private void onAnswer(Map<String, Boolean> answer) {
            if (permissions == null || callback == null) {
                // re-created by the system: the request is gone and onStart removes this fragment
                return;
            }
            List<PermissionResult> results = new ArrayList<>();
            // The results follow the order the permissions were requested in, not the map's order.
            for (String permission : permissions) {
                // A permission missing from the map counts as denied, and the null test keeps
                // unboxing from throwing; a cancelled request gives an empty map, so every result
                // is false.
                Boolean granted = answer.get(permission);
                results.add(new PermissionResult(permission, granted != null && granted));
            }
            // Removal is queued by the transaction; the callback then runs synchronously with the
            // full list.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(results);
        }
    }
}
