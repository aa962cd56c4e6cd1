/*
 * Turns analytics calls into JSON payloads and hands them to DeviceIdProvider, calling its flush
 * afterwards only when immediately equals 1. Most senders first mirror the event into
 * StatsFloatView and the log when StatsFloatView.enabled is set, so the on-screen debug list shows
 * what was sent. trackEvent and trackEventRaw build their JSON inline and call track, while the
 * Activity and Fragment variants share buildEventJson and choose between sendEvent and
 * trackPageEvent through a boolean flag. Payloads use the keys content_id, content_model, module,
 * position and args, and each sender catches exceptions instead of passing them to the caller.
 */
package app.stats;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import analytics.DeviceIdProvider;
import app.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventSender {


    /**
     * Builds the payload directly: content_id is stored as a JSON number, module as a string and
     * content_model as an empty string. Only immediately == 1 triggers flush; 0 or any other value
     * skips it. An exception in the mirror step skips the track call, and every exception is
     * printed and swallowed.
     */
    public static void trackEvent(Context context, String eventType, long contentId, int contentModule,
                                  int immediately, String modelPosition, String contentPos) {
        try {

            // Mirroring comes before the JSON is built, so an event can appear in the debug list
            // even if building or tracking then fails.
            if (StatsFloatView.enabled) {
                StatsEvent event = new StatsEvent();
                event.eventType = eventType;
                event.contentId = contentId+"";
                event.position = modelPosition;
                event.module = contentModule+"";
                event.args = contentPos;
                StatsFloatView.getInstance(context).addEvent(event);
                Logger.info("peacock---->event_type:" + eventType + "---c_id:" + contentId + "---md:" + contentModule + "---pos:" + modelPosition + "---args:" + contentPos);
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content_id", contentId);
            jsonObject.put("content_model", "");
            jsonObject.put("module", contentModule + "");
            jsonObject.put("position", modelPosition);
            jsonObject.put("args", contentPos);
            DeviceIdProvider.getInstance(context).track(eventType, jsonObject);
            if (immediately == 1) {
                DeviceIdProvider.getInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the numeric id and module to text, e.g. 42 and 3 become "42" and "3", before
     * delegating, so content_id goes out as a JSON string here, unlike in trackEvent.
     */
    public static void trackEventWithModel(Context context, String eventType,
                                           long contentId, int contentModule, int immediately, String modelPosition, String contentPos, String contentModel) {

        trackEventRaw(context, eventType, contentId + "", contentModule + "", immediately, modelPosition, contentPos, contentModel);

    }

    /**
     * Takes id and module already as strings and passes contentModel through as content_model. A
     * null contentId or contentModule becomes the text "null" wherever it is concatenated with "",
     * as in the mirrored event and the module key.
     */
    public static void trackEventRaw(Context context, String eventType, String contentId, String contentModule, int immediately, String modelPosition, String contentPos, String contentModel) {
        try {

            if (StatsFloatView.enabled) {
                StatsEvent event = new StatsEvent();
                event.eventType = eventType;
                event.contentId = contentId+"";
                event.position = modelPosition;
                event.args = contentPos;
                event.module = contentModule;
                StatsFloatView.getInstance(context).addEvent(event);
                Logger.info("peacock---->event_type:" + eventType + "---c_id:" + contentId + "---md:" + contentModule + "---pos:" + modelPosition + "-- -args:" + contentPos
                        + "---c_m:" + contentModel);
            }

            JSONObject jsonObject = new JSONObject();
            // A null contentId removes the content_id key, because org.json's put drops the
            // mapping for a null value.
            jsonObject.put("content_id", contentId);
            jsonObject.put("content_model", contentModel);
            jsonObject.put("module", contentModule + "");
            jsonObject.put("position", modelPosition);
            jsonObject.put("args", contentPos);
            DeviceIdProvider.getInstance(context).track(eventType, jsonObject);
            if (immediately == 1) {
                DeviceIdProvider.getInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The report and track pairs below differ only in the flag they pass: true routes through
     * DeviceIdProvider.sendEvent, false through trackPageEvent.
     */
    public static void reportEvent(Activity context, String eventType, long contentId, int contentModule,
            int immediately, String modelPosition, String contentPos) {
        sendActivityEvent(context, eventType, contentId, contentModule, immediately, modelPosition, contentPos, true);
    }

    public static void reportFragmentEvent(Fragment fragment, String eventType, long contentId, int contentModule,
            int immediately, String modelPosition, String contentPos) {
        sendFragmentEvent(fragment, eventType, contentId, contentModule, immediately, modelPosition, contentPos, true);
    }

    public static void trackActivityEvent(Activity context, String eventType, long contentId, int contentModule,
                                          int immediately, String modelPosition, String contentPos) {
        sendActivityEvent(context, eventType, contentId, contentModule, immediately, modelPosition, contentPos, false);
    }

    public static void trackFragmentEvent(Fragment fragment, String eventType, long contentId,
            int contentModule, int immediately, String modelPosition, String contentPos) {
        sendFragmentEvent(fragment, eventType, contentId, contentModule, immediately, modelPosition, contentPos, false);
    }

    /**
     * Builds the shared payload with buildEventJson, which also mirrors the event, and then picks
     * the tracker call by useReportEvent. On the sendEvent path eventType is not handed over; it
     * reaches only the mirror and the log.
     */
    public static void sendActivityEvent(Activity context, String eventType, long contentId, int contentModule,
            int immediately, String modelPosition, String contentPos, boolean useReportEvent) {
        try {
            JSONObject eventJson = buildEventJson(context, eventType, contentId, contentModule, modelPosition, contentPos);
            if (useReportEvent) {
                DeviceIdProvider.getInstance(context).sendEvent(context, eventJson);
            } else {
                DeviceIdProvider.getInstance(context).trackPageEvent(eventType, eventJson);
            }
            if (immediately == 1) {
                DeviceIdProvider.getInstance(context).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as sendActivityEvent, except that the host activity is looked up first. A null
     * fragment throws inside the try block, so the event is dropped and the stack trace is
     * printed.
     */
    public static void sendFragmentEvent(Fragment fragment, String eventType, long contentId, int contentModule,
            int immediately, String modelPosition, String contentPos, boolean useReportEvent) {
        try {
            // When getActivity() returns null, the event is dropped before anything is built or mirrored.
            FragmentActivity activity = fragment.getActivity();
            if(activity == null){
                return;
            }
            JSONObject eventJson = buildEventJson(activity, eventType, contentId, contentModule, modelPosition, contentPos);
            if (useReportEvent) {
                DeviceIdProvider.getInstance(activity).sendEvent(activity, eventJson);
            } else {
                DeviceIdProvider.getInstance(activity).trackPageEvent(eventType, eventJson);
            }
            if (immediately == 1) {
                DeviceIdProvider.getInstance(activity).flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the event as a side effect, so calling it twice for one event lists that event
     * twice. If a JSONException occurs, the keys put so far remain, and the partly filled object
     * is still returned.
     */
    public static JSONObject buildEventJson(Context context, String eventType, long contentId, int contentModule, String modelPosition, String contentPos) {
        if (StatsFloatView.enabled) {
            StatsEvent event = new StatsEvent();
            event.eventType = eventType;
            event.contentId = contentId+"";
            event.position = modelPosition;
            event.module = contentModule+"";
            event.args = contentPos;
            StatsFloatView.getInstance(context).addEvent(event);
            Logger.info("peacock---->event_type:" + eventType + "---c_id:" + contentId + "---md:" + contentModule + "---pos:" + modelPosition + "---args:" + contentPos);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // content_id is a JSON number here, e.g. 42, while buildContentJsonWithArgs writes the
            // same id as the string "42".
            jsonObject.put("content_id", contentId);
            jsonObject.put("content_model", "");
            jsonObject.put("module", contentModule + "");
            jsonObject.put("position", modelPosition);
            jsonObject.put("args", contentPos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Passes empty args, which buildContentJsonWithArgs then leaves out of the object entirely.
     */
    public static JSONObject buildContentJson(long contentId, int contentModel) {
        return buildContentJsonWithArgs(contentId, contentModel, "");
    }
    /**
     * Builds a smaller payload with only content_id and module, both as strings. args is added
     * only when it is non-null and non-empty, e.g. (7, 3, "") gives
     * {"content_id":"7","module":"3"}. Nothing is mirrored or tracked here.
     */
    public static JSONObject buildContentJsonWithArgs(long contentId, int contentModel, String args) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content_id", contentId + "");
            jsonObject.put("module", String.valueOf(contentModel));
            if (!TextUtils.isEmpty(args)) {
                jsonObject.put("args", args);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    /**
     * 错误信息埋点信息
     *
     * @param type          错误级别
     * @param c_id          错误所属模块
     * @param title         错误标题
     * @param error_code    错误内容
     */
    public static void trackError(Context context, String type, String c_id, String title, String error_code) {
        try {
            // The error is tracked before it is mirrored, so a failure here skips the mirror. Any
            // exception in this method is swallowed without being printed.
            DeviceIdProvider.getInstance(context).trackError(type, c_id, title, error_code);
            if (StatsFloatView.enabled) {
                StatsEvent event = new StatsEvent();
                // The mirrored event carries only args, a JSON string holding level, module, title
                // and content, so the debug list shows the error fields through args alone.
                JSONObject args = new JSONObject();
                args.put("level", type);
                args.put("module", c_id);
                args.put("title", title);
                args.put("content", error_code);
                event.args = args.toString();
                StatsFloatView.getInstance(context).addEvent(event);
                Logger.info("peacock----> -- -args:" + event.args);
            }
        } catch (Exception e) {
        }
    }
}
