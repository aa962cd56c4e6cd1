/*
 * Wires the Umeng push SDK into the application and turns notification clicks into in-app
 * navigation. registerPush takes the Application: it records the device token on successful
 * registration, sends custom-action clicks to UriSchemeProcessActivity with the parsed PushModel
 * under the push_content extra, and calls onAppStart as each activity is created. push_content is
 * the same key PushIntentParser.parseIntent reads back, and handlePushJump leads to
 * openPushTarget, which picks the target from the model's a field.
 */
package app.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.json.JsonUtil;
import app.route.RouteNavigator;
import app.stats.EventSender;
import app.svga.dialog.args.ArgsBundles;
import app.util.ActivityLogger;
import app.util.JsonBuilder;
import app.util.Logger;

import cn.seltarel.venus.MainApplication;
import cn.seltarel.venus.push.PushModel;
import cn.seltarel.venus.push.UriSchemeProcessActivity;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * description: 管理推送
 */

public class PushManager {

    public static void registerPush(Application application) {
        PushAgent mPushAgent = PushAgent.getInstance(application);
        mPushAgent.setPushCheck(false); //默认不检查集成配置文件
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Logger.debug("deviceToken:" + deviceToken);
                MainApplication.getAppContext().setDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                // The custom payload is parsed from JSON into a PushModel and handed to the
                // activity as a Parcelable extra.
                PushModel pushModel = (PushModel) JsonUtil.fromJson(uMessage.custom, PushModel.class);
                Intent intent = new Intent(context, UriSchemeProcessActivity.class);
                intent.putExtra("push_content", pushModel);
                // NEW_TASK is needed because the callback's context need not be an Activity, and
                // starting an activity from a non-Activity context requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                //管理后台消息ID
                JsonBuilder jsonBuilder = JsonBuilder.create();
                jsonBuilder.put("push_id", uMessage.msg_id);
                // Reports the click with the message ID under push_id in the JSON argument; the
                // other arguments are left empty or zero.
                EventSender.trackEventRaw(context, "push-message-click", "", "", 0, "", jsonBuilder.getJson().toString(), "");
            }
        });

        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                super.dealWithCustomMessage(context, uMessage);
                // Custom messages are recorded as clicks as soon as they arrive.
                UTrack.getInstance(context).trackMsgClick(uMessage);
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
            }
        });

        application.registerActivityLifecycleCallbacks(new ActivityLogger() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                // Runs for each activity created after registration, so activities created before
                // registerPush is called are not counted.
                PushAgent.getInstance(activity).onAppStart();
            }
        });
    }


    /**
     * 点击推送后 跳转
     *
     * @param model
     */
    public static void openPushTarget(PushModel model) {
        if (model == null) return;

        // Only values 4 and 5 navigate: 4 opens the web activity with u passed through
        // createWebUrlArgs, 5 hands u to RouteNavigator as a path; any other value does nothing.
        switch (model.a) {
            case 4:
                RouteNavigator.navigate("/web/activity",
                        ArgsBundles.createWebUrlArgs(model.u));
                break;
            case 5:
                RouteNavigator.openPath(model.u);
                break;
        }
    }

    public static void handlePushJump(PushModel jump_data) {
        if (jump_data == null) return;

        // Logs field i before delegating; a null model is rejected here and again in
        // openPushTarget.
        Logger.debug("push jump_data : " + jump_data.i);
        openPushTarget(jump_data);
    }
}
