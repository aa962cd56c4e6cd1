// Stand-in for the Sensors Analytics SDK (com.sensorsdata.analytics.android.sdk.SensorsDataAPI), a remote
// analytics service that Maven Central does not serve: it keeps the settings the app makes and sends nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SensorsDataAPI {
    /** Debug modes of the SDK; the app uses DEBUG_OFF. */
    public enum DebugMode { DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK }

    /** Events the SDK can track by itself. */
    public enum AutoTrackEventType { APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();
    private static String channel;

    public final List<AutoTrackEventType> autoTrackEvents = new ArrayList<>();
    public final JSONObject superProperties = new JSONObject();
    public boolean logEnabled;
    public int flushBulkSize;
    public int flushInterval;
    public String loginId;
    public String city;
    public String latitude;
    public String longitude;

    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    /** Channel the events are attributed to. */
    public static void setChannel(String value) {
        channel = value;
    }

    public void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        autoTrackEvents.addAll(types);
    }

    public void setFlushBulkSize(int size) {
        flushBulkSize = size;
    }

    public void setFlushInterval(int millis) {
        flushInterval = millis;
    }

    public void login(String id) {
        loginId = id;
    }

    public void logout() {
        loginId = null;
    }

    /** Location sent with each event. */
    public void setGPSLocation(String city, String latitude, String longitude) {
        this.city = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void registerSuperProperties(JSONObject properties) {
        try {
            for (java.util.Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (org.json.JSONException e) {
            // a property that cannot be copied is skipped
        }
    }

    /** Device identifiers the SDK would collect; this stand-in collects none. */
    public String getMacAddress() {
        return "";
    }

    public String getIMEI() {
        return "";
    }

    public String getIMSI() {
        return "";
    }
}
