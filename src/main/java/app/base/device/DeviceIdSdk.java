package app.base.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id: made once and kept in the app's storage, so it stays the same across launches.
 */
public final class DeviceIdSdk {

    /** Receives the device id. */
    public interface Callback {
        void onDeviceId(String deviceId);
    }

    private static final String PREFS = "device_id";
    private static final String KEY = "id";

    private static boolean debug;

    private DeviceIdSdk() {
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void getDeviceId(Context context, String channel, Callback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        callback.onDeviceId(id);
    }
}
