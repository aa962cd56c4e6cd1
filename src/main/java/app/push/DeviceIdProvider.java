package app.push;

import android.content.Context;

/**
 * Holds the push alias (the signed-in uid) that the push service addresses this device by.
 */
public class DeviceIdProvider {
    private static DeviceIdProvider instance;

    private String alias;

    public static synchronized DeviceIdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
