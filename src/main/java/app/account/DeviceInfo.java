/*
 * Derives device identifiers and keeps them in two layers: KvStore, and a one-line JSON file under
 * external storage that putCachedField edits field by field. The MAC, IMEI and IMSI getters try
 * KvStore first, then the file, then the SensorsData SDK. getAaid and getOaid stop at the file.
 * getDeviceId and getDeviceFingerprint hash the concatenated values to MD5 hex, and getDeviceModel
 * joins the model name with the IMEI. setDfid and getDfid only write and read KvStore.
 */
package app.account;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.util.KvStore;
import app.util.Md5Utils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    public static String getUserMac(Context context) {
        // A MAC found in the file is returned without being copied to KvStore, so each such call
        // reads the file again.
        String mac = KvStore.getString("user_mac");
        if (TextUtils.isEmpty(mac)) {
            String s = readCacheFile();
            if (!TextUtils.isEmpty(s)) {
                try {
                    JSONObject json = new JSONObject(s);
                    mac = json.optString("mac");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The SDK is asked only after privacy consent; without consent and with nothing
            // cached, the empty value is returned and nothing is stored.
            if (TextUtils.isEmpty(mac) && UserPrefs.isAgreePrivacy()) {
                mac = com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance().getMacAddress();
                if (TextUtils.isEmpty(mac)) {
                    // An empty SDK result is stored as "", which isEmpty still treats as missing,
                    // so the next call repeats the file and SDK lookups.
                    mac = "";
                }
                KvStore.putString("user_mac", mac);
                putCachedField("mac", mac);
            }
        }
        return mac;
    }

    public static void setDfid(String dfid) {
        KvStore.putString("dfid", dfid);
    }

    /** The device id that setDfid stored. */
    public static String getDfid() {
        return KvStore.getString("dfid");
    }

    /**
     * The path is computed once at class load from the external storage root, and the file named
     * by fileName lives directly inside it.
     */
    public static String storageDir = Environment.getExternalStorageDirectory().getPath() + "/system/";
    public static String fileName = "info";

    /**
     * Only the first line is read. A missing file, an end-of-file null or any exception all give
     * "", so callers never get null.
     */
    public static String readCacheFile() {
        String result = "";
        BufferedReader reader = null;
        try {
            File file = new File(storageDir, fileName);
            if (!file.exists()) {
                // 缓存文件不存在
                return result;
            }

            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            result = reader.readLine();
            if (!TextUtils.isEmpty(result)) {
                //Just get the first line
            } else {
                result = "";
            }
        } catch (Exception e) {
            result = "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {

                }
            }
        }
        return result;
    }

    /**
     * Null or empty content is ignored, so the file can't be emptied through this method.
     * Otherwise the whole file is replaced, because the stream is opened without append.
     */
    public static void writeCacheFile(String content) {
        if (content == null || "".equals(content)) return;
        BufferedOutputStream outputStream = null;
        try {
            File d = new File(storageDir);
            if (!d.exists()) {
                d.mkdirs();
            }

            File file = new File(storageDir, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            outputStream.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Read-modify-write of the whole JSON object; an empty val does nothing. If the existing line
     * is not valid JSON, the constructor throws, json stays null and nothing is written, so the
     * file keeps its unparsable content.
     */
    public static void putCachedField(String key, String val) {
        if (TextUtils.isEmpty(val)) {
            return;
        }

        String s = readCacheFile();
        JSONObject json = null;
        try {
            if (TextUtils.isEmpty(s)) {
                json = new JSONObject();
            } else {
                json = new JSONObject(s);
            }
            json.put(key, val);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (json == null) {
            return;
        }

        writeCacheFile(json.toString());
    }

    /**
     * Each call re-reads and re-parses the file; a missing key or unreadable JSON gives "".
     */
    public static String getCachedImei() {
        String s = readCacheFile();
        String result = "";
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                result = json.optString("imei");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return !TextUtils.isEmpty(result) ? result : "";
    }

    public static String getCachedImsi() {
        String s = readCacheFile();
        String result = "";
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                result = json.optString("imsi");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return !TextUtils.isEmpty(result) ? result : "";
    }

    public static String getCachedAaid() {
        String s = readCacheFile();
        String result = "";
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                result = json.optString("aaid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return !TextUtils.isEmpty(result) ? result : "";
    }

    public static String getCachedOaid() {
        String s = readCacheFile();
        String result = "";
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                result = json.optString("oaid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return !TextUtils.isEmpty(result) ? result : "";
    }

    /**
     * There is no SDK fallback here. An empty result is stored as "" but still counts as missing,
     * so the file is checked again on the next call.
     */
    public static String getAaid() {
        String aaid = KvStore.getString("aaid");
        if (TextUtils.isEmpty(aaid)) {
            aaid = getCachedAaid();
            if (TextUtils.isEmpty(aaid)) {
                aaid = "";
            }
            KvStore.putString("aaid", aaid);
        }
        return aaid != null ? aaid : "";
    }

    public static String getOaid() {
        String oaid = KvStore.getString("oaid");
        if (TextUtils.isEmpty(oaid)) {
            oaid = getCachedOaid();
            if (TextUtils.isEmpty(oaid)) {
                oaid = "";
            }
            KvStore.putString("oaid", oaid);
        }
        return oaid != null ? oaid : "";
    }

    /**
     * Writes only KvStore; the file's oaid field is left unchanged.
     */
    public static void setOaid(String oaid) {
        KvStore.putString("oaid", oaid);
    }

    /**
     * 设备ID，md5(imei+mac)
     */
    public static String getDeviceId(Context context) {
        // For example, IMEI "" and MAC "ab" give the MD5 of "ab". A null hash becomes "" so the
        // result is never null.
        String deviceId = getUserImei(context) + getUserMac(context);
        String retId = Md5Utils.md5Hex(deviceId.getBytes());

        return retId == null ? "" : retId;
    }

    /**
     * 设备型号（去掉空格）+imei
     */
    public static String getDeviceModel(Context context) {
        // Computed once: after a non-empty value is stored, it is returned even if the IMEI found
        // later changes. For example, model "A B 1" with IMEI "" gives "AB1".
        String deviceInfo = KvStore.getString("device");
        if (TextUtils.isEmpty(deviceInfo)) {
            String model = Build.MODEL;
            String imei = getUserImei(context);
            deviceInfo = model.replace(" ", "") + imei;
            KvStore.putString("device", deviceInfo);
        }
        return deviceInfo;
    }

    /**
     * 设备识别码，md5(imei+mac+imsi)
     */
    public static String getDeviceFingerprint(Context context) {
        // Unlike getDeviceId, the hash result is returned without a null check.
        String deviceId = getUserImei(context) + getUserMac(context) + getUserImsi(context);
        return Md5Utils.md5Hex(deviceId.getBytes());
    }

    public static String getUserImei(Context context) {
        String imei = KvStore.getString("user_imei");
        if (TextUtils.isEmpty(imei)) {
            imei = getCachedImei();
            if (TextUtils.isEmpty(imei)) {
                imei = com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance().getIMEI();
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
            }

            // putCachedField skips empty values, so an empty IMEI goes to KvStore only, as "", and
            // the whole lookup repeats on the next call.
            putCachedField("imei", imei);
            KvStore.putString("user_imei", imei);
        }
        return imei;
    }

    public static String getUserImsi(Context context) {
        String imsi = KvStore.getString("user_imsi");
        if (TextUtils.isEmpty(imsi)) {
            imsi = getCachedImsi();
            if (TextUtils.isEmpty(imsi)) {
                imsi = com.sensorsdata.analytics.android.sdk.SensorsDataAPI.sharedInstance().getIMSI();
                if (TextUtils.isEmpty(imsi)) {
                    // When the SDK has no IMSI, one is made from a fixed five-digit prefix
                    // followed by ten random digits, 15 characters in all. This means the method
                    // never returns an empty string.
                    Random rand = new Random();
                    StringBuilder sb = new StringBuilder("46001");
                    for (int i = 0; i < 10; i++) {
                        int random = rand.nextInt(10);
                        sb.append(random);
                    }
                    imsi = sb.toString();
                }
                // The file is written only when the value did not come from it; KvStore is updated
                // in every case below.
                putCachedField("imsi", imsi);
            }

            KvStore.putString("user_imsi", imsi);
        }
        return imsi;
    }

}
