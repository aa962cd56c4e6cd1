/*
 * Looks up six location strings by key: first in the shared in-memory `cache` map, then in
 * KvStore. Every getter follows the same two steps with its own key and returns "" instead of
 * null. Nothing here writes to `cache`, so filling it is up to code elsewhere.
 */
package app.account;

import android.text.TextUtils;

import app.util.KvStore;

import java.util.HashMap;

public class LocationCache {

    /**
     * Keys match the KvStore keys used below. An entry that is null or "" counts as absent and
     * falls through to KvStore.
     */
    public static HashMap<String, String> cache = new HashMap<>();

    public static String getAdCode() {
        // A value found in KvStore is not written back into `cache`, so while the cache entry
        // stays empty every call reads KvStore again.
        String adCode = cache.get("adCode");
        if (TextUtils.isEmpty(adCode)) {
            adCode = KvStore.getString("adCode");
        }
        // Example: cache holds "" and KvStore holds "x1", so the result is "x1". If both are
        // empty, the result is "" rather than null.
        return TextUtils.isEmpty(adCode) ? "" : adCode;
    }

    public static String getCityCode() {
        String cityCode = cache.get("cityCode");
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = KvStore.getString("cityCode");
        }
        return TextUtils.isEmpty(cityCode) ? "" : cityCode;
    }

    public static String getCityKey1() {
        String cityKey1 = cache.get("cityKey1");
        if (TextUtils.isEmpty(cityKey1)) {
            cityKey1 = KvStore.getString("cityKey1");
        }
        return TextUtils.isEmpty(cityKey1) ? "" : cityKey1;
    }

    public static String getCityKey2() {
        String cityKey2 = cache.get("cityKey2");
        if (TextUtils.isEmpty(cityKey2)) {
            cityKey2 = KvStore.getString("cityKey2");
        }
        return TextUtils.isEmpty(cityKey2) ? "" : cityKey2;
    }


    public static String getLat() {
        String lat = cache.get("lat");
        if (TextUtils.isEmpty(lat)) {
            lat = KvStore.getString("lat");
        }
        return TextUtils.isEmpty(lat) ? "" : lat;
    }

    public static String getLon() {
        String lon = cache.get("lon");
        if (TextUtils.isEmpty(lon)) {
            lon = KvStore.getString("lon");
        }
        return TextUtils.isEmpty(lon) ? "" : lon;
    }
}
