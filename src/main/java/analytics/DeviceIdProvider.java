package analytics;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's analytics sender (one per process): events are queued with their type and flush()
 * hands the queue over. The analytics backend is a remote service that this build does not reach,
 * so a flush only empties the queue.
 */
public class DeviceIdProvider {

    private static DeviceIdProvider instance;

    /** Events waiting for the next flush, each as {"event": type, "properties": json}. */
    private final List<JSONObject> pending = new ArrayList<>();
    private String alias;

    private DeviceIdProvider() {
    }

    public static synchronized DeviceIdProvider getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }

    /** Sets the account alias that later events are sent under. */
    public synchronized void setAlias(String alias) {
        this.alias = alias;
    }

    public void track(String eventType, JSONObject properties) {
        enqueue(eventType, properties);
    }

    /** Queues a page event that EventSender reports without a separate type. */
    public void sendEvent(Context context, JSONObject event) {
        enqueue("", event);
    }

    public void trackPageEvent(String eventType, JSONObject properties) {
        enqueue(eventType, properties);
    }

    public void trackError(String level, String module, String title, String content) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("level", level);
            properties.put("module", module);
            properties.put("title", title);
            properties.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        enqueue("error", properties);
    }

    public synchronized void flush() {
        pending.clear();
    }

    private synchronized void enqueue(String eventType, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventType);
            event.put("alias", alias);
            event.put("properties", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pending.add(event);
    }
}
