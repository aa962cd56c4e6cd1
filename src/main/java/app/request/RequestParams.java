/*
 * Gathers query parameters in insertion order. put, add and putMap all store the same way and
 * return this for chaining. build copies the map and then appends channel and version, so the
 * collector stays unchanged and can be built again.
 */
package app.request;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

import app.core.main.helper.ChannelHelper;

/**
 * Collects a request's query parameters; build()/create() return them with the parameters every
 * request carries (channel and app version) added.
 */
public class RequestParams {

    private final Map<String, Object> params = new LinkedHashMap<>();

    /**
     * A repeated key replaces its value but keeps its first position, as LinkedHashMap does.
     */
    public RequestParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestParams add(String key, Object value) {
        return put(key, value);
    }

    public RequestParams putMap(String key, Object value) {
        return put(key, value);
    }

    public Map<String, Object> build(Context context) {
        Map<String, Object> map = new LinkedHashMap<>(params);
        // These are put after the caller's entries, so any channel or version key the caller set
        // is overwritten.
        map.put("channel", getChannel(context));
        map.put("version", versionName(context));
        return map;
    }

    public Map<String, Object> create(Context context) {
        return build(context);
    }

    public static String getChannel(Context context) {
        return ChannelHelper.getChannel(context);
    }

    private static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A missing version name and an unknown package both give an empty string instead of
            // an exception.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The same collector under the names some callers use. */
    public static class Builder extends RequestParams {
    }

    public static class RequestParamsBuilder extends RequestParams {
    }
}
