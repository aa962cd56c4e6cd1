/*
 * Runs the login flows against LoginRepository: SMS code requests, phone login, third-party login
 * and user info updates. Each flow turns the repository callback into calls on one of three
 * receivers. PhoneLoginView listener gets login outcomes, LoginView callback gets SMS and
 * profile-update results, and the optional LoadingView is hidden as responses arrive. After a
 * login succeeds, tryThirdLogin sends accounts with incomplete profiles to
 * listener.onCompleteInfo, fetching WeChat user info first when WeChat data is present. A WeChat
 * login that needs a phone binding opens BindPhoneActivity instead, and handleError can swallow
 * one error code by showing a dialog.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.account.AccountManager;
import app.contract.dialog.SimpleDialog;
import app.im.message.ImSdkManager;
import app.log.AppLog;
import app.account.login.data.LoginRepository;
import app.account.login.view.LoginView;
import app.login.view.PhoneLoginView;
import app.network.ResponseCallback;
import analytics.DeviceIdProvider;
import app.room.data.LoginInfo2;
import app.route.RouteNavigator;
import app.util.ActivityStack;
import app.util.ActivityUtils;
import app.net.ApiException;
import app.net.ResultCallback;
import app.wxlogin.WeChatApi;

import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.MainApplication;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.AccountInfo;
import cn.seltarel.venus.bean.LoginPhoneBean;
import cn.seltarel.venus.bean.LoginThirdBean;
import cn.seltarel.venus.bean.UpdateUserInfoBody;
import cn.seltarel.venus.bean.UserInfoBean;
import cn.seltarel.venus.bean.WXUserInfoBean;
import cn.seltarel.venus.dialog.BaseDialog;
import cn.seltarel.venus.login.ui.BindPhoneActivity;
import com.trello.rxlifecycle2.LifecycleProvider;

public class LoginController {
    /**
     * Built from the LifecycleProvider given to the constructor; used only to fetch WeChat user
     * info for incomplete profiles.
     */
    public WeChatApi loginApi;
    public PhoneLoginView listener;
    public LoginRepository repository = new LoginRepository();
    /**
     * May be null, so every use is null-checked; it is hidden on each SMS response, on login
     * success, on third-party failure and on the handled error code.
     */
    public LoadingView loadingView;
    /**
     * Set only by the four-argument constructor, while sendSms and updateUserInfo report solely
     * through it.
     */
    public LoginView callback;

    public LoginController(LifecycleProvider activity, PhoneLoginView listener) {
        this(activity, listener, null);
    }

    public LoginController(LifecycleProvider activity, PhoneLoginView listener, LoadingView loadingView) {
        this(activity, listener, null, loadingView);
    }

    public LoginController(LifecycleProvider activity, PhoneLoginView listener, LoginView callback, LoadingView
        loadingView) {
        this.loginApi = new WeChatApi(activity);
        this.listener = listener;
        this.loadingView = loadingView;
        this.callback = callback;
    }

    /**
     * Called when the owning screen is destroyed.
     */
    public void release() {
        repository.clear();
    }

    public static void logout(Context context) {
        logoutAndNavigate(context, false);
    }

    /**
     * Sets the push alias to the current uid, logs the IM SDK back in when it reports being logged
     * out, uploads the device token and routes to /main/main.
     */
    public static void logoutAndNavigate(Context context, boolean target) {
        String alias = String.valueOf(AccountManager.getUid());// 用户id
        DeviceIdProvider.getInstance(context).setAlias(alias);
        if (ImSdkManager.isLoggedOut()) {
            ImSdkManager.loginIm(null);
        }

        MainApplication.getAppContext().uploadDeviceToken();

        RouteNavigator.navigate("/main/main", null);
    }

    /**
     * Success calls callback.showProgress, an empty response calls hideProgress, and failure calls
     * showError with the server code and message; the loading view is hidden first in each case.
     */
    public void sendSms(String phone) {
        repository.requestSmsCode(phone, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                if (loadingView != null) {
                    loadingView.hide();
                }
                callback.showProgress();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                if (loadingView != null) {
                    loadingView.hide();
                }
                callback.hideProgress();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (loadingView != null) {
                    loadingView.hide();
                }
                callback.showError(code, msg);
            }
        });
    }

    /**
     * Gives callback the UserInfoBean on success or the code and message as a toast on failure;
     * the loading view is left alone.
     */
    public void updateUserInfo(UpdateUserInfoBody bean, String action, long uid) {
        repository.updateUserInfo(bean, action, uid, new ResponseCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                super.onSuccess(data);
                callback.onUserInfoLoaded(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                callback.showToast(code, msg);
            }
        });
    }

    /**
     * A WeChat LOGIN whose account has bind_phone set goes to the bind-phone screen with a
     * WXUserInfoBean holding only the token and openid, and listener hears nothing. Otherwise
     * tryThirdLogin takes incomplete profiles and complete ones reach onLoginSuccess. Example:
     * loginInfo null and data.complete false, so the alias is set and onCompleteInfo gets
     * "quick_phone".
     */
    public void loginWithThird(Context ctx, LoginThirdBean third, LoginPhoneBean phone, String action,
                               LoginInfo2 loginInfo) {
        repository.loginByThird(third, phone, action, new ResponseCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo data) {
                super.onSuccess(data);
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (loginInfo != null && "LOGIN".equals(action) && data != null && data.bind_phone) {
                    WXUserInfoBean wx = new WXUserInfoBean();
                    wx.access_token = loginInfo.accessToken;
                    wx.openid = loginInfo.openId;
                    navigateToBindPhone(ctx, data, wx, "wechat", true);
                } else {
                    if (tryThirdLogin(ctx, data, loginInfo, loginInfo != null ? "wechat" : "quick_phone")) {
                        return;
                    }
                    listener.onLoginSuccess(data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Logs before any handling, so both handled and unhandled failures are recorded.
                AppLog.INSTANCE.log(third.toString(), "code:" + code + " msg:" + msg);
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (handleError(msg, code))
                    return;
                listener.onLoginFailed(code, msg);
            }
        });
    }

    /**
     * Same success path as loginWithThird without the bind-phone branch, tagging incomplete
     * profiles "phone"; on failure the loading view is hidden only inside handleError's 3101
     * branch.
     */
    public void loginWithPhone(Context ctx, LoginPhoneBean phone) {
        repository.loginByPhone(phone, new ResponseCallback<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo data) {
                super.onSuccess(data);
                if (loadingView != null) {
                    loadingView.hide();
                }
                if (tryThirdLogin(ctx, data, null, "phone")) {
                    return;
                }
                listener.onLoginSuccess(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                if (handleError(msg, code))
                    return;
                listener.onLoginFailed(code, msg);
            }
        });
    }

    /**
     * Returns true only for a non-null account whose complete flag is false, and callers then skip
     * onLoginSuccess. The true result comes back at once, before any WeChat fetch finishes. A null
     * or complete account gives false.
     */
    public final boolean tryThirdLogin(Context ctx, AccountInfo data, LoginInfo2 wxInfo, String action) {
        if (data == null)
            return false;

        // 资料未完善时交给 listener 处理
        if (!data.complete) {
            if (wxInfo != null) {
                // For WeChat, the notice arrives later, after the user info fetch. The access
                // token in hand is copied onto the fetched info; a failed fetch gives the notice
                // without it.
                loginApi.fetchWeChatUserInfo(ctx, wxInfo.openId, wxInfo.accessToken, new ResultCallback<WXUserInfoBean>() {
                    @Override
                    public void onSuccess(WXUserInfoBean userInfo) {
                        userInfo.access_token = wxInfo.accessToken;
                        notifyLoginWithWx(ctx, data, userInfo, action);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        notifyLoginWithWx(ctx, data, null, action);
                    }
                });
            } else {
                DeviceIdProvider.getInstance(ctx).setAlias(String.valueOf(data.uid));
                notifyLogin(ctx, data, action);
            }
            return true;
        }
        return false;
    }

    public final void notifyLogin(Context ctx, AccountInfo data, String action) {
        notifyLoginWithWx(ctx, data, null, action);
    }

    /**
     * Both incomplete-profile paths end here, handing the account, the optional WeChat info and
     * the action tag to listener.onCompleteInfo.
     */
    public final void notifyLoginWithWx(Context ctx, AccountInfo data, WXUserInfoBean info, String action) {
        listener.onCompleteInfo(data, info, action);
    }

    /**
     * The access_token extra carries the account's acctk; the WeChat token travels inside the
     * user_info parcelable instead.
     */
    public void navigateToBindPhone(Context ctx, AccountInfo data, WXUserInfoBean info, String action, boolean
        isBindPhone) {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", data.acctk);
        bundle.putLong("uid", data.uid);
        bundle.putParcelable("user_info", info);
        bundle.putString("login_type", action);
        bundle.putBoolean("is_bind_phone", isBindPhone);
        startBindPhoneActivity(ctx, bundle, data);
    }

    /**
     * The five optional extras are put only when non-null, so the receiver sees missing keys
     * rather than nulls; "type" is always set from is_grey.
     */
    public final void startBindPhoneActivity(Context ctx, Bundle bundle, AccountInfo data) {
        if (data.male_hl_text != null) {
            bundle.putParcelable("male_hl", data.male_hl_text);
        }
        if (data.female_hl_text != null) {
            bundle.putParcelable("female_hl", data.female_hl_text);
        }
        if (data.random_nicks != null) {
            bundle.putStringArrayList("nick_list", data.random_nicks);
        }
        if (data.male_random_avatars != null) {
            bundle.putStringArrayList("male_avatar_list", data.male_random_avatars);
        }
        if (data.female_random_avatars != null) {
            bundle.putStringArrayList("female_avatar_list", data.female_random_avatars);
        }
        bundle.putInt("type", data.is_grey);
        Intent intent = new Intent(ctx, BindPhoneActivity.class);
        // Android requires this flag when ctx is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    /**
     * Returns true only when code and msg are both non-empty, code parses to 3101 and the top
     * activity is alive. A non-numeric code makes parseInt throw NumberFormatException. For 3101
     * the loading view is hidden even when no live activity is found, and then false lets the
     * caller report the failure.
     */
    public final boolean handleError(String msg, String code) {
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(msg)) {
            if (Integer.parseInt(code) == 3101) {
                if (loadingView != null) {
                    loadingView.hide();
                }
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (ActivityUtils.isAlive(activity)) {
                    // The dialog shows the server message in bold at size 15 with only a confirm
                    // button, and self() is called after all settings.
                    BaseDialog dialog = new SimpleDialog(activity);
                    dialog.setTitleText("提示");
                    dialog.setMessageText(msg);
                    dialog.setMessageColor(R.color.txt_white_100);
                    dialog.setMessageSize(15);
                    dialog.setMessageBold(true);
                    dialog.setShowCancel(false);
                    dialog.setConfirmText("知道了");
                    dialog.self();
                    return true;
                }
            }
        }
        return false;
    }
}
