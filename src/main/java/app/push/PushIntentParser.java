/*
 * Reads the data URI and the push_content extra from an activity intent, then routes to whichever
 * is present, preferring the URI string over the push model.
 */
package app.push;

import android.content.Intent;
import android.text.TextUtils;

import app.route.RouteNavigator;
import cn.seltarel.venus.push.PushModel;

/**
 * Uri数据解析
 */
public class PushIntentParser {
    /**
     * 解析Intent获取其中的数据
     *
     * @param intent intent from activity
     * @return 解析后的数据
     */
    public static PushIntentData parseIntent(Intent intent) {
        PushIntentData intentData = new PushIntentData();
        // Any failure while reading, including a null intent, is caught and printed, and the
        // holder comes back with both fields null.
        try {
            String dataString = intent.getDataString();
            PushModel pushModel = intent.getParcelableExtra("push_content");
            intentData.dataString = dataString;
            intentData.pushModel = pushModel;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return intentData;
    }

    /**
     * 处理两种类型的Intent的数据
     */
    public static void handleIntentData(PushIntentData intentData) {
        String dataString = intentData.dataString;
        PushModel pushModel = intentData.pushModel;
        // When the string is empty and the model is null, nothing happens.
        if (!TextUtils.isEmpty(dataString)) {
            RouteNavigator.openPath(dataString);
        } else if (pushModel != null) {
            PushManager.handlePushJump(pushModel);
        }
    }
}
