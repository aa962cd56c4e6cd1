/*
 * Reads the build's distribution channel from the application's manifest meta-data on the first
 * call and keeps it in a static field. Later calls return the stored value without asking the
 * package manager again. The method is synchronized, so two concurrent first calls still read the
 * manifest only once.
 */
package app.core.main.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel of this build: the manifest's "CHANNEL" meta-data, "official" when none.
 */
public final class ChannelHelper {

    private static String channel;

    private ChannelHelper() {
    }

    public static synchronized String getChannel(Context context) {
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    value = metaData.getString("CHANNEL");
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // A null bundle, a missing key, an empty string or a failed package lookup all end as
            // "official", and that result is cached like any other.
            channel = value == null || value.isEmpty() ? "official" : value;
        }
        return channel;
    }
}
