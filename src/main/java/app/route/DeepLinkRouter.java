/*
 * Routes in-app deep links and web URLs to screens. handleUrl trims the link and sends web URLs to
 * a web dialog or web page. Any other link goes to the first branch whose scheme-and-path prefix
 * it starts with; that branch reads query parameters into argument bundles for ARouter or calls
 * chat, room, share and permission helpers. Branches that need a visible screen get the foreground
 * Activity from getCurrentActivity, which may return null. isAllowedUrl checks a link, without its
 * query, against the static allowedUrls list, and handleUrl does not call it.
 */
package app.route;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.ShareUserInfoBean;

import app.util.PermissionHelper;
import app.im.message.ChatRoomManager;
import app.im.message.room.EnterResult;
import app.im.message.room.EnterCallback;
import app.chat.helper.LantaRenUiKt;
import app.contract.dialog.RechargeDialog;
import app.contract.dialog.WebDialogFragment;
import app.share.user.ShareUserDialog;
import app.toast.ToastUtils;
import app.account.AccountManager;
import app.room.navigation.RoomNavigator;
import app.remote.api.LantaRenJoinHelper;
import app.svga.dialog.args.ArgsBundles;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class DeepLinkRouter {
    /**
     * Public and mutable, filled once by the static block below. isAllowedUrl matches its entries
     * exactly against a link with its query removed, so each entry must be a full scheme-and-path
     * with no trailing slash or query.
     */
    public static List<String> allowedUrls = new ArrayList<>();

    static {
        //首页tab
        allowedUrls.add("wlpeanut://main/tab");
        //登录
        allowedUrls.add("wlpeanut://login");
        //购买金币
        allowedUrls.add("wlpeanut://me/rose/buy");
        //VIP
        allowedUrls.add("wlpeanut://me/vip/info");
        //玫瑰交易记录
        allowedUrls.add("wlpeanut://me/rose/record");
        //设置
        allowedUrls.add("venus://mine/setting");
        //钱包
        allowedUrls.add("wlpeanut://me/wallet");
        //编辑资料
        allowedUrls.add("wlpeanut://me/info/edit");
        //编辑头像
        allowedUrls.add("wlpeanut://me/avatar/upload");
        //实名认证
        allowedUrls.add("wlpeanut://me/id_card/auth");
        //web弹窗
        allowedUrls.add("wlpeanut://webview/pop");
        //web返回
        allowedUrls.add("wlpeanut://webview/back");
        //弹幕消息
        allowedUrls.add("wlpeanut://barrage/msg/list");
        //充值
        allowedUrls.add("wlpeanut://mine/shop/diamond");
        //交友通知
        allowedUrls.add("wlpeanut://notification/friends");
        //系统通知
        allowedUrls.add("wlpeanut://notification/system");
        //用户详情
        allowedUrls.add("wlpeanut://trend/user");
        //推荐动态列表
        allowedUrls.add("wlpeanut://trend/recommend");
        //动态详情
        allowedUrls.add("wlpeanut://trend/detail");
        //资料编辑
        allowedUrls.add("wlpeanut://userinfo/edit");
        //私聊
        allowedUrls.add("wlpeanut://chat/p2p");
        //聊天室
        allowedUrls.add("wlpeanut://chat/chatroom");
        //背包
        allowedUrls.add("wlpeanut://back/pack/list");
        //悬浮窗权限
        allowedUrls.add("wlpeanut://manage/overlay/permission");
        //发布动态
        allowedUrls.add("wlpeanut://trend/post");
        //实名认证
        allowedUrls.add("wlpeanut://real/auth");
        //应用市场
        allowedUrls.add("wlpeanut://market/details");
        //创建语音房
        allowedUrls.add("wlpeanut://voice/room/create");
        //进入语音房
        allowedUrls.add("venus://voice/room/live");
        allowedUrls.add("wlpeanut://trend/mine/autochat");

        // These venus-scheme entries are allowed alongside the wlpeanut ones, and isAllowedUrl
        // treats both schemes the same.
        allowedUrls.add("venus://game/produce_center");
        allowedUrls.add("venus://game/detail");
        allowedUrls.add("venus://planet/create/normal");
        allowedUrls.add("venus://planet/edit/group_manager");
        allowedUrls.add("venus://planet/edit/privacy_manager");
        allowedUrls.add("venus://room/create");
        allowedUrls.add("venus://room/match");
        allowedUrls.add("venus://room/blood_list");
        allowedUrls.add("venus://planet/find");
        allowedUrls.add("venus://planet/create/game");
        allowedUrls.add("venus://planet/create/quick");
        allowedUrls.add("venus://share/app");
        allowedUrls.add("venus://planet/detail");
    }


    /**
     * Uses startsWith prefix tests in a fixed order, so the first matching branch wins and any
     * suffix after the prefix is accepted. Most branches ignore the caller's bundle; only the
     * settings branch forwards it. Parse failures are caught and printed inside branches, so a
     * malformed link usually opens nothing or opens a screen with a default id of 0.
     */
    public static void handleUrl(String url, Bundle bundle) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Trimming runs before the second empty check, so a link made only of whitespace returns
        // here instead of being parsed.
        url = url.trim();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Web URLs are tested before any custom prefix. Any non-empty "popup" query value shows
        // the page as a dialog, which needs a FragmentActivity in front; otherwise the page opens
        // as a full web screen.
        if (Patterns.WEB_URL.matcher(url).matches()) {
            if (!TextUtils.isEmpty(Uri.parse(url).getQueryParameter("popup"))) {
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    return;
                }
                if (!(activity instanceof FragmentActivity)) {
                    return;
                }
                WebDialogFragment.Companion.show(url, ((FragmentActivity) activity).getSupportFragmentManager());
            } else {
                navigate("/web/activity", ArgsBundles.createWebUrlArgs(url));
            }
        } else if (url.startsWith("wlpeanut://main/tab")) {
            //首页tab
            Uri uri = Uri.parse(url);
            // Only a numeric index opens the main screen on that tab. With index=2 the tab
            // argument is 2, and a missing or non-numeric index opens nothing.
            String index = uri.getQueryParameter("index");
            if (!TextUtils.isEmpty(index)) {
                try {
                    navigate("/main/main", ArgsBundles.createTabArgs(Integer.parseInt(index)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (url.startsWith("wlpeanut://login")) {
            //登录
            ARouter.getInstance().build("/login/login").navigation();
        } else if (url.startsWith("wlpeanut://me/rose/buy")) {
            //购买金币
            ARouter.getInstance().build("/me/rose/buy").navigation();
        } else if (url.startsWith("wlpeanut://me/vip/info")) {
            //VIP
            ARouter.getInstance().build("/me/vip/buy").navigation();
        } else if (url.startsWith("wlpeanut://me/rose/record")) {
            //玫瑰交易记录
            ARouter.getInstance().build("/me/rose/record").navigation();
        } else if (url.startsWith("venus://mine/contact")) {
            // "user_service" equal to 1 marks the chat as a service chat, and a missing or
            // non-numeric value leaves it false. A missing app_id or name falls back to the
            // built-in defaults. Because app_id is also parsed as a long, a non-numeric app_id
            // throws into the outer catch and no chat opens.
            try {
                Uri uri = Uri.parse(url);
                String appid = uri.getQueryParameter("app_id");
                String name = uri.getQueryParameter("name");
                String userService = uri.getQueryParameter("user_service");
                boolean isUserService = false;
                try {
                    isUserService = Integer.parseInt(userService) == 1 ? true : false;
                } catch (Exception e) {

                }

                if (appid == null) {
                    appid = "3057444";
                }
                if (name == null) {
                    name = "示例客服";
                }
                Bundle bundle1 = ArgsBundles.createChatArgs(name, "", appid, Long.parseLong(appid), Boolean.valueOf(false));
                bundle1.putBoolean("service", isUserService);
                RouteNavigator.navigate("/chat/single", bundle1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("venus://mine/setting")) {
            //设置
            ARouter.getInstance().build("/setting/setting").with(bundle).navigation();
        } else if (url.startsWith("wlpeanut://me/wallet")) {
            //钱包
            ARouter.getInstance().build("/wallet/wallet").navigation();
        } else if (url.startsWith("wlpeanut://me/info/edit")) {
            //编辑资料
            String position = "";
            // If "location" is absent, position becomes null rather than staying empty, and that
            // null is passed as the "position" extra.
            try {
                Uri uri = Uri.parse(url);
                position = uri.getQueryParameter("location");
            } catch (Exception e) {
                e.printStackTrace();
            }
            ARouter.getInstance().build("/me/info/edit").withString("position", position).navigation();
        } else if (url.startsWith("wlpeanut://me/avatar/upload")) {
            //上传头像
            navigate("/me/info/upload_avatar", null);
        } else if (url.startsWith("wlpeanut://me/id_card/auth")) {
            //实名认证
            navigate("/me/card_auth", ArgsBundles.createFromArgs("from_upload_avatar"));
        } else if (url.startsWith("wlpeanut://barrage/msg/list")) {
            //弹幕消息
            navigate("/message/danmu", null);
        } else if (url.startsWith("wlpeanut://mine/shop/diamond")) {
            //钻石充值
            try {
                // goods_id is optional. With goods_id=12, b holds id=12; a missing or bad id
                // leaves b null, so the recharge screen or dialog opens with no preselected goods.
                // Only popup exactly "1" tries the dialog.
                Uri uri = Uri.parse(url);
                String popup = uri.getQueryParameter("popup");
                String id = uri.getQueryParameter("goods_id");
                long goodsId = 0L;
                Bundle b = null;
                try {
                    goodsId = Long.parseLong(id);
                    b = new Bundle();
                    b.putLong("id", goodsId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.equals(popup, "1")) {
                    // When there is no FragmentActivity to host the dialog, this falls back to the
                    // full recharge page, but without the goods bundle.
                    Activity activity = getCurrentActivity();
                    if (activity == null) {
                        navigate("/setting/recharge", null);
                        return;
                    }
                    if (!(activity instanceof FragmentActivity)) {
                        navigate("/setting/recharge", null);
                        return;
                    }
                    RechargeDialog.Companion.show(((FragmentActivity) activity).getSupportFragmentManager(), b);
                } else {
                    navigate("/setting/recharge", b);
                }
            } catch (Exception e) {
                // Any unexpected failure in this branch still ends on the recharge page, so the
                // link always leads somewhere.
                navigate("/setting/recharge", null);
                e.printStackTrace();
            }
        } else if (url.startsWith("wlpeanut://notification/friends")) {
            //交友通知
            navigate("/message/interactive/list", null);
        } else if (url.startsWith("wlpeanut://notification/system")) {
            //系统通知
            navigate("/message/system_notice", null);
        } else if (url.startsWith("wlpeanut://trend/user")) {
            //用户详情
            Uri uri = Uri.parse(url);
            // A missing or non-numeric uid leaves id at 0, and the user info screen still opens
            // with uid 0.
            long id = 0;
            try {
                id = Long.parseLong(uri.getQueryParameter("uid"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            RouteNavigator.openUserInfo(id);
        } else if (url.startsWith("wlpeanut://trend/recommend")) {
            //推荐动态列表
            navigate("/trend/trend_recommend", null);
        } else if (url.startsWith("wlpeanut://trend/detail")) {
            //动态详情
            Uri uri = Uri.parse(url);
            // As with the user branch, a bad trend_id still opens the detail screen, with trend id
            // 0.
            long trendId = 0;
            try {
                trendId = Long.parseLong(uri.getQueryParameter("trend_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            navigate("/trend/trend_detail", ArgsBundles.createTrendArgs(trendId));
        } else if (url.startsWith("wlpeanut://userinfo/edit")) {
            //个人资料
            navigate("/me/info/edit", null);
        } else if (url.startsWith("wlpeanut://chat/p2p")) {
            //私聊
            try {
                Uri uri = Uri.parse(url);
                String uid = uri.getQueryParameter("uid");
                String nimId = uri.getQueryParameter("nim_id");
                String nick = uri.getQueryParameter("nick_name");
                String avatar = uri.getQueryParameter("avatar");
                // uid is the only required parameter and is trimmed before parsing. nim_id,
                // nick_name and avatar may be null when passed on.
                if (TextUtils.isEmpty(uid)) {
                    return;
                }
                RouteNavigator.openSingleChat(nick, avatar, nimId, Long.parseLong(uid.trim()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("wlpeanut://system/notification/setting")) {
            //系统通知设置
            Activity activity = getCurrentActivity();
            if (activity == null) {
                return;
            }
            PermissionHelper.openNotificationSettings(activity);
        } else if (url.startsWith("wlpeanut://chat/chatroom")) {
            //聊天室
            try {
                // Both room_id and im_room_id are required, and name falls back to an empty
                // string. The IM chat room is entered first, and the chat room screen is opened
                // only from the success callback.
                Uri uri = Uri.parse(url);
                String roomId = uri.getQueryParameter("room_id");
                String imRoomId = uri.getQueryParameter("im_room_id");
                String nickName = uri.getQueryParameter("name");
                if (TextUtils.isEmpty(nickName)) {
                    nickName = "";
                }
                if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(imRoomId)) {
                    return;
                }
                // The anonymous callback can only capture effectively final locals, and nickName
                // is reassigned above, so its value is copied here.
                String roomName = nickName;
                ChatRoomManager.enterRoom(imRoomId, "", nickName, Collections.singletonMap("user", AccountManager.buildImExtension().format2JSONObject()), new EnterCallback() {
                    @Override
                    public void onSuccess(EnterResult chatRoomEnterResult) {
                        try {
                            // The ids are parsed only now, so a non-numeric id is caught here
                            // after the IM room has already been entered, and no screen opens.
                            RouteNavigator.openChatRoom(Long.parseLong(roomId), Long.parseLong(imRoomId), roomName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failure shows the network-error toast only if an Activity is in front;
                        // otherwise it is silent.
                        Activity activity1 = getCurrentActivity();
                        if (activity1 == null) {
                            return;
                        }
                        ToastUtils.showToast(activity1, activity1.getString(R.string.net_error));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("wlpeanut://back/pack/list")) {
            //背包
            try {
                RouteNavigator.navigate("/me/back_pack",null);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (url.startsWith("wlpeanut://manage/overlay/permission")) {
            //悬浮窗权限
            try {
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    return;
                }
                PermissionHelper.openOverlayPermission(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("wlpeanut://trend/post")) {
            //发布动态
            try {
                RouteNavigator.navigate("/trend/publish_trend",null);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (url.startsWith("wlpeanut://real/auth")) {
            //实名认证
            try {
                // The real-name screen opens only while the account has no real-name auth;
                // otherwise the link does nothing.
                if (AccountManager.getUserInfo().isRealAuthNone()) {
                    RouteNavigator.navigate("/me/real_auth", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("wlpeanut://market/details")) {
            //应用市场
            Activity activity = getCurrentActivity();
            if (activity == null) {
                return;
            }
            try {
                Uri uri = Uri.parse(url);
                String pkg = uri.getQueryParameter("pkg");
                if (TextUtils.isEmpty(pkg)) {
                    pkg = activity.getPackageName();
                }
                uri = Uri.parse("market://details?id=" + pkg.trim());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("wlpeanut://voice/room/create")) {
            //创建语音房
            Activity activity = getCurrentActivity();
            // The instanceof test also rejects a null Activity, so no separate null check is
            // needed.
            if (!(activity instanceof FragmentActivity)) return;
            LantaRenUiKt.checkCreateRoomAuth((FragmentActivity) activity);
        } else if (url.startsWith("venus://voice/room/live")) {
            //进入语音房
            try {
                // Only room_id is required. The current Activity is passed even if null, and the
                // join result callback ignores its boolean.
                Uri uri = Uri.parse(url);
                String roomId = uri.getQueryParameter("room_id");
                if (TextUtils.isEmpty(roomId)) return;
                Activity activity = getCurrentActivity();
                LantaRenJoinHelper.INSTANCE.joinRoom(activity, Long.parseLong(roomId), null, aBoolean -> null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("venus://game/produce_center")) {
            //游戏制作中心
            navigate("/mine/creator_tools", null);
        } else if (url.startsWith("venus://game/detail")) {
            //游戏详情
            openGameDetail(url);
        } else if (url.startsWith("venus://planet/create/normal")) {
            // Opens the normal planet creation screen with no arguments.
            navigate("/main/CREATE_STAR", null);
        } else if (url.startsWith("venus://planet/edit/group_manager")) {
            // serverId is passed as the "star_id" long. A missing id opens nothing, and a
            // non-numeric id is caught.
            String serverId = Uri.parse(url).getQueryParameter("serverId");
            if (!TextUtils.isEmpty(serverId)) {
                try {
                    Bundle b = new Bundle();
                    b.putLong("star_id", Long.parseLong(serverId));
                    navigate("/main/STAR_IDENTITY_GROUPS", b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (url.startsWith("venus://planet/find")) {
            navigate("/planet/find", null);
        } else if (url.startsWith("venus://planet/edit/privacy_manager")) {
            String serverId = Uri.parse(url).getQueryParameter("serverId");

            if (!TextUtils.isEmpty(serverId)) {
                try {
                    Bundle b = new Bundle();
                    b.putLong("star_id", Long.parseLong(serverId));
                    navigate("/main/STAR_PRIVACY", b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (url.startsWith("venus://room/create")) {
            // The model is filled in only when both model_id and model_name are present. If the id
            // is not numeric, the parse throws before anything is put, so the bundle stays empty.
            // The open-room screen opens in every case.
            Uri uri = Uri.parse(url);
            String modelId = uri.getQueryParameter("model_id");
            String modelName = uri.getQueryParameter("model_name");
            Bundle bundle1 = new Bundle();
            if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(modelName)) {
                try {
                    bundle1.putLong("MODEL_ID", Long.parseLong(modelId));
                    bundle1.putString("MODEL_NAME", modelName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            RouteNavigator.navigate("/chat/voice_room_open", bundle1);
        } else if (url.startsWith("venus://room/match")) {
            // 匹配语音房
            Uri uri = Uri.parse(url);
            // A missing or non-numeric model_id falls back to 0, and matching still starts with
            // that value.
            String modelId = uri.getQueryParameter("model_id");
            String modelName = uri.getQueryParameter("model_name");
            long longModelId = 0;
            try {
                longModelId = Long.parseLong(modelId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LantaRenJoinHelper.fetchRoomAndJoin(longModelId);

        } else if (url.startsWith("venus://room/blood_list")) {
            // Same rule as room creation: both fields or neither, and the blood list screen always
            // opens.
            Uri uri = Uri.parse(url);
            String modelId = uri.getQueryParameter("model_id");
            String modelName = uri.getQueryParameter("model_name");
            Bundle bundle1 = new Bundle();
            if (!TextUtils.isEmpty(modelId) && !TextUtils.isEmpty(modelName)) {
                try {
                    bundle1.putLong("MODEL_ID", Long.parseLong(modelId));
                    bundle1.putString("MODEL_NAME", modelName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            RouteNavigator.navigate("/blood/list", bundle1);
        } else if (url.startsWith("venus://planet/create/game")) {
            // Opening the template chooser needs a non-null current Activity.
            Activity activity = getCurrentActivity();
            if (activity == null) return;
            RoomNavigator.INSTANCE.openChooseTemplate(activity);
        } else if (url.startsWith("venus://planet/create/quick")) {
            // category_id is required. template_id is optional, and 0 stands for none, so it is
            // passed as null. For example, category_id=5 with no template_id calls
            // openGameConfig(activity, 5, null).
            Uri uri = Uri.parse(url);
            String categoryId = uri.getQueryParameter("category_id");
            String templateId = uri.getQueryParameter("template_id");
            if (!TextUtils.isEmpty(categoryId)) {
                try {
                    long cateId = Long.parseLong(categoryId);
                    long temId = 0;
                    if (!TextUtils.isEmpty(templateId)) {
                        temId = Long.parseLong(templateId);
                    }
                    Activity activity = getCurrentActivity();
                    if (activity == null) return;
                    RoomNavigator.INSTANCE.openGameConfig(activity, cateId, temId == 0 ? null : temId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (url.startsWith("venus://share/app")) {
            // The share dialog combines the given link with the signed-in user's avatar and
            // nickname, and needs a FragmentActivity to host it.
            Uri uri = Uri.parse(url);
            String link = uri.getQueryParameter("link");
            if (!TextUtils.isEmpty(link)) {
                Activity activity = getCurrentActivity();
                if (!(activity instanceof FragmentActivity)) return;
                ShareUserInfoBean shareUserInfoBean = new ShareUserInfoBean();
                shareUserInfoBean.setShareUrl(link);
                shareUserInfoBean.setShareUserAvatar(AccountManager.getAvatar());
                shareUserInfoBean.setShareUserName(AccountManager.getNickName());
                ShareUserDialog.Companion.show(shareUserInfoBean, ((FragmentActivity) activity).getSupportFragmentManager(), null);
            }

        } else if (url.startsWith("venus://planet/detail")) {
            // Both server_id and auto_join must be present and a FragmentActivity must be in
            // front. Only the parsed server id is then passed on.
            Uri uri = Uri.parse(url);
            String serverId = uri.getQueryParameter("server_id");
            String autoJoin = uri.getQueryParameter("auto_join");
            if (TextUtils.isEmpty(serverId) || TextUtils.isEmpty(autoJoin)) return;
            Activity activity = getCurrentActivity();
            if (!(activity instanceof FragmentActivity)) return;
            try {
                RoomNavigator.INSTANCE.openNotAddStar(Long.valueOf(Long.parseLong(serverId)), "", "", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing game_template_id makes Long.parseLong throw, which is caught, so no screen opens.
     */
    public static void openGameDetail(String url) {
        Uri uri = Uri.parse(url);
        String gameTemplateId = uri.getQueryParameter("game_template_id");
        try {
            Bundle b = new Bundle();
            b.putLong("game_template_id", Long.parseLong(gameTemplateId));
            RouteNavigator.navigate("/game/detail", b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the ARouter postcard for the path, attaches the bundle and navigates at once.
     */
    public static void navigate(String path, Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
    }

    /**
     * 通过反射取 ActivityThread 中第一个未暂停的 Activity。
     */
    public static Activity getCurrentActivity() {
        // Returns the first activity record in the framework's map whose paused flag is false, or
        // null if every record is paused or any reflective step throws. Which Activity comes first
        // depends on the map's iteration order.
        try {
            @SuppressLint("PrivateApi") Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }

    public static boolean isAllowedUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url = url.substring(0, url.indexOf("?"));
            }
            return allowedUrls.contains(url);
        }
        return false;
    }
}
