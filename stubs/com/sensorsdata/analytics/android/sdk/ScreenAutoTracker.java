// Stand-in for the Sensors Analytics SDK's ScreenAutoTracker (remote analytics, not served on Maven Central):
// a screen names its url and its extra properties for page-view events.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface ScreenAutoTracker {
    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
