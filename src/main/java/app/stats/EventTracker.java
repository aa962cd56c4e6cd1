/*
 * Thin wrappers that fix the event type from ETADConfig and the flush flag, then forward to
 * EventSender. Page start events go through the report paths, page end events through the
 * page-event paths, and view and click exposures through trackEventWithModel. The argument order
 * shifts on the way down, so a value named for one field lands in another payload key, as traced
 * on the methods below.
 */
package app.stats;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import analytics.ETADConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 事件流转埋点辅助类
 */
public class EventTracker {


    public static void trackPageStartSimple(Activity activity,
                                            int type, int module) {
        trackPageStart(activity, type, module, "", "");
    }

    public static void trackPageStart(Activity activity,
                                      int type, int module, String contentId, String contentModel) {
        trackPageStartWithFlag(activity, type, module, contentId, contentModel, 1);
    }

    /**
     * type is passed as contentId, module as contentModule, contentId as modelPosition and
     * contentModel as contentPos. The payload therefore carries type in content_id, contentId in
     * position and contentModel in args. The flag from trackPageStart is 1, which flushes.
     */
    public static void trackPageStartWithFlag(Activity activity,
                                              int type, int module, String contentId, String contentModel, int immediately) {
        EventSender.reportEvent(activity, ETADConfig.PAGE_VIEW_START.getValue(), type, module, immediately, contentId, contentModel);
    }

    public static void trackFragmentStart(Fragment fragment,
                                          int type, int module, String contentId, String contentModel) {
        // Fragment starts default to immediately 0, unlike activity starts, so they are not
        // flushed.
        trackFragmentStartWithFlag(fragment, type, module, contentId, contentModel, 0);
    }

    public static void trackFragmentStartWithFlag(Fragment fragment,
                                                  int type, int module, String contentId, String contentModel, int immediately) {
        EventSender.reportFragmentEvent(fragment, ETADConfig.PAGE_VIEW_START.getValue(), type, module, immediately, contentId, contentModel);
    }

    /**
     * 记录页面关闭
     */
    public static void trackPageEnd(Activity activity,
                                    int type, int module) {
        if (activity == null) {
            return;
        }
        // Flushes with immediately 1 and uses the trackPageEvent path, with empty position and
        // args.
        EventSender.trackActivityEvent(activity, ETADConfig.PAGE_VIEW_END.getValue(), type, module, 1, "", "");
    }

    /**
     * 记录页面关闭
     */
    public static void trackFragmentEnd(Fragment fragment,
                                        int type, int module) {
        // There is no null check here: a null fragment fails inside the try block of
        // sendFragmentEvent, and the event is dropped with a printed stack trace. Fragment ends
        // pass 0, so they are not flushed.
        EventSender.trackFragmentEvent(fragment, ETADConfig.PAGE_VIEW_END.getValue(), type, module, 0, "", "");
    }

    /**
     * 记录绑定控件曝光
     *
     * @param activity     容器
     * @param contentId    内容id
     * @param contentModel 内容模块
     */
    public static void trackViewDefault(Context activity,
                                        long contentId, int contentModel) {
        trackViewWithArgs(activity, contentId, contentModel, "");
    }

    /**
     * 记录绑定控件曝光
     *
     * @param activity     容器
     * @param contentId    内容id
     * @param contentModel 内容模块
     */
    public static void trackViewWithArgs(Context activity,
                                         long contentId, int contentModel, String args) {
        if (activity == null) {
            return;
        }
        // args is forwarded as contentPos and the trailing "" becomes content_model, so the
        // caller's args lands in the payload's args key with an empty position.
        trackView(activity, contentId, contentModel, "", args, "");
    }

    /**
     * 记录页面关闭
     *
     * @param module    内容模块
     */
    public static void trackPageEndWithId(Activity activity,
                                          long type, int module, String contentId, String contentModel) {
        if (activity == null) {
            return;
        }
        // Uses the same field shift as page start: type becomes content_id, contentId becomes
        // position and contentModel becomes args. immediately is 0 here, unlike in trackPageEnd.
        EventSender.trackActivityEvent(activity, ETADConfig.PAGE_VIEW_END.getValue(), type, module, 0,
                contentId, contentModel);
    }

    /**
     * 记录绑定控件曝光
     *
     * @param activity      容器
     * @param contentId     内容id
     * @param contentModel  内容模块
     * @param modelPosition 模块位置
     */
    public static void trackView(Context activity,
                                 long contentId, int contentModel,
                                 String modelPosition, String contentPos, String args) {
        if (activity == null) {
            return;
        }
        // The args parameter is passed as contentModel and so is sent as content_model, while
        // contentPos is sent as args. Views are not flushed because immediately is 0.
        EventSender.trackEventWithModel(activity, ETADConfig.VIEW.getValue(), contentId, contentModel, 0,
                modelPosition, contentPos, args);
    }

    /**
     * 记录绑定控件点击事件
     *
     * @param activity     容器
     * @param contentId    内容id
     * @param contentModel 内容模块
     */
    public static void trackClickDefault(Context activity,
                                         long contentId, int contentModel) {
        trackClickWithArgs(activity, contentId, contentModel, "");
    }

    /**
     * 记录绑定控件点击事件
     *
     * @param activity     容器
     * @param contentId    内容id
     * @param contentModel 内容模块
     */
    public static void trackClickWithArgs(Context activity,
                                          long contentId, int contentModel, String args) {
        // There is no null check here; trackClick returns early on a null context.
        trackClick(activity, contentId, contentModel, "", args, "");
    }

    /**
     * 记录绑定控件点击事件
     *
     * @param activity      容器
     * @param contentId     内容id
     * @param contentModel  内容模块
     * @param modelPosition 模块位置
     */
    public static void trackClick(Context activity,
                                  long contentId, int contentModel,
                                  String modelPosition, String contentPos, String args) {
        if (activity == null) {
            return;
        }
        // Uses the same mapping as trackView but with the CLICK event type.
        EventSender.trackEventWithModel(activity, ETADConfig.CLICK.getValue(), contentId, contentModel, 0,
                modelPosition, contentPos, args);
    }

    public static void trackJumpFrom(Context context, String from) {
        if(context == null){
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // When from is null, org.json drops the key, and args becomes "{}".
            jsonObject.put("jump_from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String eventType = "jump_room";
        // The jump event goes out with content id -1 and module 10, with no flush, an empty
        // position and the JSON text as args.
        EventSender.trackEvent(context, eventType, -1, 10, 0,"",jsonObject.toString());

    }

}
