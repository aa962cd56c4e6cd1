/*
 * Holds the signed-in ChatUserInfo in a static field and uses it to configure and initialise
 * NIMClient, then offers login and logout for both the IM and QChat services. init must run first:
 * it stores the account that buildLoginInfo and the user-info provider read, builds SDKOptions
 * and, in the main process only, registers a custom attachment parser and a message filter.
 * loginIm and loginQChat report the SDK result code through an ActionCallback. The remaining
 * helpers read SDK status or build pieces of the options.
 */
package app.im.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import cn.seltarel.im.custom.CustomAttachParser;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.qchat.QChatService;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.result.QChatLoginResult;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

import app.util.Logger;
import app.chat.panel.ActionCallback;

import java.lang.ref.WeakReference;

public class ImSdkManager {

    /**
     * Read at call time by buildLoginInfo and by the UserInfo from getUserInfoProvider, so
     * replacing it changes later logins and lookups without re-running init.
     */
    public static ChatUserInfo account;

    public static void init(Context context, ChatUserInfo data) {
        account = data;

        // Is null when data is null, and that null goes straight into NIMClient.init.
        LoginInfo loginInfo = buildLoginInfo();

        SDKOptions options = buildSdkOptions(context);

        //im sdk init
        NIMClient.init(context, loginInfo, options);

        // Other processes that call init get the SDK initialised but without the parser and filter
        // below.
        if (NIMUtil.isMainProcess(context)) {
            // 注册自定义消息附件解析器
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());

            // 注册消息过滤器
            NIMClient.getService(MsgService.class).registerIMMessageFilter(message -> {
                // A true result asks the SDK to filter the message; only the two cases below
                // return true, so every other type passes.
                if (message.getMsgType() == MsgTypeEnum.avchat) { //音视频消息
                    return true;
                }
                if (message.getSessionType() == SessionTypeEnum.Team && message.getMsgType() == MsgTypeEnum.notification) { //群通知消息
                    return true;
                }
                return false;
            });
        }
    }

    public static SDKOptions buildSdkOptions(Context context) {
        SDKOptions options = new SDKOptions();
        options.statusBarNotificationConfig = getNotificationConfig();
        // The root joins the external storage directory, the package name and "nim"; a package a.b
        // gives a path ending in /a.b/nim.
        options.sdkStorageRootPath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/nim";
        options.preloadAttach = true;
        options.thumbnailSize = getThumbnailSize(context);
        options.userInfoProvider = getUserInfoProvider();
        options.improveSDKProcessPriority = true;
        options.preLoadServers = true;
        options.sessionReadAck = true;
        options.animatedImageThumbnailEnabled = true;
        options.checkManifestConfig = false;
        options.enableBackOffReconnectStrategy = true;
        options.shouldConsiderRevokedMessageUnreadCount = true;
        options.asyncInitSDK = true;
        return options;
    }

    public static UserInfoProvider getUserInfoProvider() {
        UserInfo userInfo = new UserInfo() {
            @Override
            public String getAccount() {
                // Each getter reads the static account when called and returns an empty string
                // while no account is set.
                return getAccountInfo() != null ? String.valueOf(getAccountInfo().getUid()) : "";
            }
            @Override
            public String getName() {
                return getAccountInfo() != null ? getAccountInfo().getNick() : "";
            }
            @Override
            public String getAvatar() {
                return getAccountInfo() != null ? getAccountInfo().getAvatar() : "";
            }
        };
        return new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                // The same UserInfo is returned for any account id, so every lookup answers with
                // the current user's uid, nick and avatar.
                return userInfo;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                // The notifier hooks return null and supply no name, avatar or title of their own.
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                return null;
            }

            @Override
            public String getDisplayTitleForMessageNotifier(IMMessage message) {
                return null;
            }
        };
    }

    public static LoginInfo buildLoginInfo() {
        LoginInfo loginInfo = null;
        if (account != null) {
            // The account's roomId is passed as the LoginInfo token.
            loginInfo = new LoginInfo(account.getAccount(), account.getRoomId());
        }
        return loginInfo;
    }

    public static ChatUserInfo getAccountInfo() {
        return account;
    }

    public static ChatUserInfo getCurrentAccount() {
        return account;
    }

    public static void loginIm(final ActionCallback callback) {
        // buildLoginInfo returns null when no account was set, and that null is passed to
        // AuthService.login.
        InvocationFuture<LoginInfo> loginRequest = NIMClient.getService(AuthService.class).login(buildLoginInfo());
        RequestCallbackWrapper<LoginInfo> listener = new RequestCallbackWrapper<LoginInfo>() {
            @Override
            public void onResult(int code, LoginInfo result, Throwable exception) {
                // Every result code is logged; a null callback skips only the mapping of
                // RES_SUCCESS to onSuccess and any other code to onFailed with that code.
                Logger.error("im login result=" + code);
                if (callback == null) {
                    return;
                }
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(code);
                }
            }
        };

        // 使用弱指针
        WeakReference<RequestCallbackWrapper<LoginInfo>> wrapper = new WeakReference<>(listener);
        // The callback is attached only when login returned a future.
        if (loginRequest != null) {
            loginRequest.setCallback(wrapper.get());
        }
    }

    public static void loginQChat(final ActionCallback callback) {
        // The param is sent as constructed, with no fields taken from the stored account.
        QChatLoginParam param = new QChatLoginParam();
        InvocationFuture<QChatLoginResult> loginRequest = NIMClient.getService(QChatService.class).login(param);
        RequestCallbackWrapper<QChatLoginResult> listener = new RequestCallbackWrapper<QChatLoginResult>() {
            @Override
            public void onResult(int code, QChatLoginResult result, Throwable exception) {
                // Same logging and result mapping as loginIm, for the QChat login.
                Logger.error("qchat login result=" + code);
                if (callback == null) {
                    return;
                }
                if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(code);
                }
            }
        };

        // 使用弱指针
        WeakReference<RequestCallbackWrapper<QChatLoginResult>> wrapper = new WeakReference<>(listener);
        if (loginRequest != null) {
            loginRequest.setCallback(wrapper.get());
        }
    }

    public static void logoutQChat() {
        NIMClient.getService(QChatService.class).logout();
    }


    /**
     * Only StatusCode.UNLOGIN counts as logged out; any other status returns false.
     */
    public static boolean isLoggedOut() {
        return NIMClient.getStatus() == StatusCode.UNLOGIN;
    }

    public static void logoutIm() {
        NIMClient.getService(AuthService.class).logout();
    }

    public static int getThumbnailSize(Context context) {
        // The screen width in pixels is scaled and truncated; a 1080-pixel width gives 556.875,
        // stored as 556.
        return (int) (context.getResources().getDisplayMetrics().widthPixels * 0.515625);
    }

    public static StatusBarNotificationConfig getNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();

        // The entrance activity is loaded by name through reflection; if loading or the cast
        // fails, the exception is printed and notificationEntrance stays unset.
        try {
            config.notificationEntrance = (Class<? extends Activity>)(Class.forName("cn.seltarel.venus.push.IMSchemeActivity"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The notification LED is green, lit for 1000 ms and dark for 1500 ms in each cycle.
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        return config;
    }

    public static MsgService getMsgService() {
        return NIMClient.getService(MsgService.class);
    }

    public static boolean isMissingUid(NimUserInfo userInfo) {
        // Returns true at the first missing piece: a null user, an empty extension, a null
        // extension map or a map without a uid key; each check may rely on the ones before it
        // having passed.
        return userInfo == null
                || TextUtils.isEmpty(userInfo.getExtension())
                || userInfo.getExtensionMap() == null
                || !userInfo.getExtensionMap().containsKey("uid");
    }

}
