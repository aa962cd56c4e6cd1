/*
 * Static key-value store over MMKV's default instance, opened in multi-process mode. init must run
 * first; it initializes MMKV with ReLinker loading the native libraries and MMKV logging turned
 * off. Every getter and setter looks up the default instance again on each call. Reads of an
 * absent key fall back to a default value.
 */
package app.util;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

public class KvStore {

    public static void init(Context context) {
        // MMKV calls this loader for each native library it needs, and ReLinker loads that library
        // using the given context.
        MMKV.initialize(
                context,
                libName -> com.getkeepsafe.relinker.ReLinker.loadLibrary(context, libName),
                MMKVLogLevel.LevelNone);
    }

    public static int getInt(String key) {
        // An absent key reads as 0 here; getLong relies on MMKV's built-in default instead.
        return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeInt(key, 0);
    }

    public static void putInt(String key, int value) {
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode(key, value);
    }

    public static void putLong(String key, long value) {
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode(key, value);
    }

    public static long getLong(String key) {
        return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeLong(key);
    }

    public static void putBoolean(String key, boolean value) {
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode(key, value);
    }


    public static boolean getBoolean(String key) {
        return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeBool(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeBool(key, defValue);
    }


    public static String getString(String key) {
        return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeString(key);
    }

    public static void putString(String key, String value) {
        // Null or empty strings are not written and do not clear an existing value, so deleting a
        // key needs remove.
        if (!TextUtils.isEmpty(value)) {
            MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode(key, value);
        }
    }

    public static void putParcelable(String key, Parcelable value) {
        // A null parcelable is likewise ignored and leaves any stored value in place.
        if (value != null) {
            MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).encode(key, value);
        }
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        return MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).decodeParcelable(key, tClass);
    }

    public static void remove(String key) {
        MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).removeValueForKey(key);
    }

}
