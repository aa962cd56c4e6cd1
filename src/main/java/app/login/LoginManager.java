/*
 * Runs the phone-number login flow. A one-key login auth page comes first; a WeChat authorization
 * and a manual phone page serve as fallbacks, and the final result goes to LoginController. The
 * constructor ties this object to the app: lifecycle callbacks animate and track the one-key
 * pages, and EventBus delivers the WeChat result to onEvent. startLogin must run first so its auth
 * listener and the bindOnFail and skipBind flags are in place before the SDK reports back through
 * the three listener interfaces. Each failure path falls back to openLoginPage when bindOnFail is
 * set and posts FlagHolder(false), which other code observes.
 */
package app.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.AccountInfo;
import cn.seltarel.venus.bean.LoginPhoneBean;
import cn.seltarel.venus.bean.LoginThirdBean;
import cn.seltarel.venus.bean.WXUserInfoBean;
import cn.seltarel.venus.login.ui.BindPhoneActivity;
import cn.seltarel.venus.login.ui.LoginPhoneActivity;
import cn.seltarel.venus.main.MainActivity;

import com.chuanglan.shanyan_sdk.view.CmccLoginActivity;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import app.account.AccountManager;
import app.account.UserPrefs;
import app.login.view.PhoneLoginView;
import app.room.data.FlagHolder;
import app.room.data.LoginInfo2;
import app.share.ShareHelper;
import app.util.ActivityLogger;
import app.util.JsonBuilder;
import app.util.KvStore;
import app.util.Logger;
import app.stats.EventSender;
import app.stats.EventTracker;
import app.toast.ToastUtils;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Drives the one-key, WeChat and phone login flows and reports their
 * tracking events.
 */
public class LoginManager implements OpenLoginAuthListener, OneKeyLoginListener, ActionListener, PhoneLoginView {

    public final Application application;
    /**
     * When true, every failed or cancelled attempt other than SDK code 1011 opens the manual phone
     * login page.
     */
    public boolean bindOnFail = true;
    /**
     * When true, the agreement-confirmed action (event -1) only closes the auth page instead of
     * opening BindPhoneActivity.
     */
    public boolean skipBind = false;
    /**
     * Mirrors the agreement checkbox on the auth page by flipping on each event 2, so it must
     * start false whenever the page opens; startLogin resets it for that reason.
     */
    public boolean agreementChecked = false;

    /**
     * Page id passed to the start and end tracking calls in trackLogin.
     */
    public int loginType = -2;
    public int eventTimeout = 30;

    /**
     * Created with this object as its view, so login results come back through onLoginSuccess and
     * onCompleteInfo.
     */
    public final LoginController loginHelper;

    public LoginManager(Application application) {
        this.application = application;
        this.loginHelper = new LoginController(null, this);
        application.registerActivityLifecycleCallbacks(new ActivityLogger() {

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                // Both SDK auth page classes are checked, so either auth page variant is tracked.
                if (activity instanceof ShanYanOneKeyActivity || activity instanceof CmccLoginActivity) {
                    trackLogin(activity, false);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                super.onActivityResumed(activity);
                if (activity instanceof ShanYanOneKeyActivity || activity instanceof CmccLoginActivity) {
                    PAGView pagView = activity.findViewById(R.id.pag_view_id);
                    if (pagView != null) {
                        // Repeat count 0 with play() runs the bundled icon_login.pag animation,
                        // loaded from assets each time the auth page resumes.
                        PAGFile pagFile = PAGFile.Load(activity.getAssets(), "icon_login.pag");
                        pagView.setComposition(pagFile);
                        pagView.setRepeatCount(0);
                        pagView.setScaleMode(1);
                        pagView.play();
                    }
                    trackLogin(activity, true);
                }
                // Reaching MainActivity means login has finished, so any open auth page is closed.
                if (activity instanceof MainActivity) {
                    app.chat.helper.LoginManager.finishAuth();
                }
            }
        });
        // Registration is never undone here, so this object is meant to live as long as the
        // Application.
        EventBus.getDefault().register(this);
    }

    /**
     * Closes the SDK page after launching the fallback, so the user lands on the phone login page.
     */
    public void onPreLoginError(final String code, String msg) {
        if (bindOnFail) {
            openLoginPage(application, true);
            app.chat.helper.LoginManager.finishAuth();
        }
    }

    //----------------------- Third party login (WeChat) -----------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginInfo2 event) {
        // Only events carrying the state string sent by sendAuthRequest in ActionListner are
        // handled; other LoginInfo2 events are left to other subscribers.
        if (event == null || !TextUtils.equals("WX_STATE_GET_AUTH_ONE_KEY_LOGIN", event.unionId)) {
            return;
        }
        if (!TextUtils.isEmpty(event.accessToken) && !TextUtils.isEmpty(event.openId)) {
            LoginThirdBean loginThirdBean = new LoginThirdBean();
            loginThirdBean.setType("WX");
            loginThirdBean.setAccess_token(event.accessToken);
            loginThirdBean.setOpen_id(event.openId);
            // Login type 1 marks WeChat logins; the one-key path stores 3.
            UserPrefs.setLoginType(1);
            loginHelper.loginWithThird(application, loginThirdBean, null, "LOGIN", event);
        } else {
            ToastUtils.showToast("微信授权失败，请用其他方式登录");
        }
    }

    public void startLogin(final boolean bindOnFail, final boolean skipBind) {
        this.bindOnFail = bindOnFail;
        this.skipBind = skipBind;
        // Code 1022 means pre-login succeeded, so the auth page is opened with this object as the
        // auth, one-key and action listener; any other code goes straight to the fallback.
        app.chat.helper.LoginManager.setAuthListener((code, result) -> {
            Logger.debug("MainApplicationLoginImp", "code:" + code + " result:" + result);
            if (code == 1022) {
                agreementChecked = false;
                app.chat.helper.LoginManager.openLoginPage(application, false, this, this, this);
            } else {
                if (this.bindOnFail) {
                    openLoginPage(application, true);
                }
                EventBus.getDefault().post(new FlagHolder(false));
            }
        });
    }

    @Override
    public void getOpenLoginAuthStatus(int code, String result) {
        Logger.debug(app.chat.helper.LoginManager.TAG, "code:" + code + " result:" + result);
        if (code == 1000) {
            // The success flag is posted 500 ms later on the main thread rather than at once,
            // while the failure flag below is posted immediately.
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    EventBus.getDefault().post(new FlagHolder(true)), 500L);
            EventTracker.trackViewDefault(application, -101L, 10);
            EventTracker.trackViewDefault(application, -102L, 10);
            EventTracker.trackViewDefault(application, -301L, 10);
        } else {
            if (this.bindOnFail) {
                openLoginPage(application, true);
            }
            EventBus.getDefault().post(new FlagHolder(false));
        }
    }

    @Override
    public void onLoginSuccess(AccountInfo accountInfo) {
        ToastUtils.showToast("登录成功");
        EventSender.trackEvent(application, "login_suc", -10L, 10, 1, "", "");
        // The account is saved before finishAuth closes the SDK page.
        AccountManager.saveAccount(accountInfo, true);
        LoginController.logout(application);
        app.chat.helper.LoginManager.finishAuth();
    }

    @Override
    public void onCompleteInfo(AccountInfo accountInfo, WXUserInfoBean userInfoBean, String loginType) {
        // The account is stored first so the bind-phone screen, opened from the application
        // context, runs with it.
        AccountManager.saveAccount(accountInfo, true);
        loginHelper.navigateToBindPhone(application, accountInfo, userInfoBean, loginType, false);
    }

    @Override
    public void ActionListner(int eventCode, int agreementType, String agreement) {
        switch (eventCode) {
            // Event 2 is the checkbox toggle; -1 and -2 are buttons gated on the agreement, and 3
            // records agreement unconditionally.
            case 2:
                agreementChecked = !agreementChecked;
                break;
            case -1:
                if (agreementChecked) {
                    JSONObject json = JsonBuilder.create().getJson();
                    addLoginType(json);
                    EventTracker.trackClickWithArgs(application, -202L, 30, json.toString());
                    // With skipBind the page just closes; otherwise the user continues to
                    // BindPhoneActivity.
                    if (!skipBind) {
                        openLoginPage(application, false);
                    } else {
                        app.chat.helper.LoginManager.finishAuth();
                    }
                } else {
                    ToastUtils.showToast(R.string.login_toast_agreement_uncheck);
                }
                break;
            case -2:
                if (agreementChecked) {
                    // The flag is saved before the WeChat request, so the agreement counts as
                    // accepted even if authorization fails.
                    KvStore.putBoolean("login_agreement_checked", true);
                    EventTracker.trackClickDefault(application, -301L, 10);
                    // This state string is what onEvent later matches, which ties the WeChat reply
                    // back to this flow.
                    ShareHelper.getInstance().sendAuthRequest("WX_STATE_GET_AUTH_ONE_KEY_LOGIN");
                } else {
                    ToastUtils.showToast(R.string.login_toast_agreement_uncheck);
                }
                break;
            case 3:
                KvStore.putBoolean("login_agreement_checked", true);
                JSONObject json = JsonBuilder.create().getJson();
                addLoginType(json);
                EventTracker.trackClickWithArgs(application, -201L, 30, json.toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void getOneKeyLoginStatus(final int code, String result) {
        if (code == 1000) {
            Logger.debug(app.chat.helper.LoginManager.TAG, "code:" + code + " result:" + result);
            String token = "";
            try {
                // A missing token key or malformed JSON leaves token empty, which takes the
                // fallback branch below.
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("token")) {
                    token = jsonObject.optString("token");
                }
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            // The SDK is reset whether or not a token was found.
            app.chat.helper.LoginManager.resetSdk();
            if (!TextUtils.isEmpty(token)) {
                LoginPhoneBean loginPhoneBean = new LoginPhoneBean();
                loginPhoneBean.setType("CHUANG_LAN");
                loginPhoneBean.setAccess_token(token);
                loginPhoneBean.setOpen_id("SHANYAN_APP_ID_PLACEHOLDER");
                UserPrefs.setLoginType(3);
                loginHelper.loginWithPhone(application, loginPhoneBean);
            } else {
                if (this.bindOnFail) {
                    openLoginPage(application, true);
                }
                app.chat.helper.LoginManager.finishAuth();
                EventBus.getDefault().post(new FlagHolder(false));
            }
        } else if (code == 1011) {
            app.chat.helper.LoginManager.finishAuth();
        } else {
            if (this.bindOnFail) {
                openLoginPage(application, true);
            }
            app.chat.helper.LoginManager.finishAuth();
            EventBus.getDefault().post(new FlagHolder(false));
        }
    }

    //----------------------- Tracking and helpers -----------------------

    public final void trackLogin(Activity activity, boolean isResumed) {
        // Both the pause and resume calls send the same params, {"type":"normal"}, with loginType
        // as the page id and eventTimeout as the second value.
        JSONObject json = JsonBuilder.create().getJson();
        addLoginType(json);
        String params = json.toString();
        if (isResumed) {
            EventTracker.trackPageStart(activity, loginType, eventTimeout, "", params);
        } else {
            EventTracker.trackPageEndWithId(activity, (long) loginType, eventTimeout, "", params);
        }
    }

    public final void addLoginType(JSONObject json) {
        try {
            // The key and value are non-null constants, so the ignored exception cannot be thrown
            // by this put.
            json.put("type", "normal");
        } catch (JSONException ignored) {
        }
    }

    /**
     * With direct true it opens LoginPhoneActivity; with false it opens BindPhoneActivity.
     */
    public static void openLoginPage(Context context, boolean direct) {
        Intent intent;
        if (direct) {
            intent = new Intent(context, LoginPhoneActivity.class);
            // Inside this branch direct is true, so the extra is always false.
            intent.putExtra("one_key_login", !direct);
        } else {
            intent = new Intent(context, BindPhoneActivity.class);
        }
        // Callers pass the Application, and starting an activity from a non-activity context needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
