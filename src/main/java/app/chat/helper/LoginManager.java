/*
 * Wraps the one-key phone login SDK's singleton. init sets it up, setAuthListener starts the
 * phone-info request, openLoginPage builds a themed authorization page and opens it, and
 * finishAuth closes that page and removes its listeners. init and setAuthListener return early
 * once the account has a full profile, while the other methods always run. Because all methods
 * share the one OneKeyLoginManager instance, the theme and listeners set by openLoginPage stay in
 * place until finishAuth clears them.
 */
package app.chat.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.account.AccountManager;
import app.core.feature.api.ApiUrls;
import app.log.AppLog;
import app.util.Logger;
import app.util.ScreenUtils;
import cn.seltarel.common.view.LoadingView;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class LoginManager {

    /**
     * The tag is the SDK class's name, so log lines carry that name rather than this class's.
     */
    public static final String TAG = OneKeyLoginManager.class.getName();

    public static void init(Context context) {
        // Users who already have a full profile skip SDK setup entirely.
        if(AccountManager.hasFullProfile()) return;
        OneKeyLoginManager authHelper = OneKeyLoginManager.getInstance();
        authHelper.setTimeOutForPreLogin(3);
        authHelper.init(context, "YOUR_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Logger.debug(TAG, "code:" + code + " result:" + result);
                AppLog.INSTANCE.debug("code:" + code + " result:" + result);
            }
        });
    }

    public static void resetSdk() {
        // Only hides the SDK's loading indicator; listeners and any open page are untouched.
        OneKeyLoginManager.getInstance().setLoadingVisibility(false);
    }

    public static void setAuthListener(GetPhoneInfoListener authListener) {
        if(AccountManager.hasFullProfile()) return;
        OneKeyLoginManager authHelper = OneKeyLoginManager.getInstance();
        // Hands the listener to the SDK's phone-info request. Because of the early return, the
        // listener is never called for users with a full profile.
        authHelper.getPhoneInfo(authListener);
    }

    public static void openLoginPage(Context context, boolean needStart, OpenLoginAuthListener pageListener,
                                     OneKeyLoginListener loginListener, final ActionListener authListener) {
        OneKeyLoginManager authHelper = OneKeyLoginManager.getInstance();

        // The application context supplies colors, drawables, strings and inflated views, so the
        // page setup holds no reference to the caller's activity.
        Context appContext = context.getApplicationContext();
        // Build the one-key login page configuration
        ShanYanUIConfig.Builder config = new ShanYanUIConfig.Builder();
        config.setNavColor(androidx.core.content.ContextCompat.getColor(appContext, 2131099760));
        config.setStatusBarHidden(true);
        config.setLightColor(false);
        config.setNavText("");
        config.setAuthNavTransparent(true);
        config.setNavTextBold(true);

        config.setNavReturnImgPath(androidx.core.content.ContextCompat.getDrawable(appContext, 2131230821));
        config.setNavReturnImgHidden(true);
        config.setNavReturnBtnOffsetX(-1);
        config.setNavTextColor(androidx.core.content.ContextCompat.getColor(appContext, 2131099854));
        config.setNavTextSize(19);
        config.setNavReturnBtnOffsetY(10);
        config.setAuthBGImgPath(androidx.core.content.ContextCompat.getDrawable(appContext, 2131099760));
        config.setLogoHidden(true);
        // titleY is 10 dp converted to pixels and is added to the slogan, number and button
        // offsets (0, 45 and 108), so changing it moves all three together. For example, if it
        // converts to 30 px, the button offset becomes 138.
        int titleY = ScreenUtils.dp2px(appContext, 10f);
        config.setSloganTextColor(androidx.core.content.ContextCompat.getColor(appContext, 2131100790));
        config.setSloganHidden(true);
        config.setSloganTextSize(30);
        config.setSloganOffsetY(0 + titleY);

        int phoneTextColor = androidx.core.content.ContextCompat.getColor(appContext, 2131100790);
        config.setNumberSize(13);
        config.setNumberColor(phoneTextColor);
        config.setNumFieldOffsetY(45 + titleY);

        Drawable checkedDrawable = androidx.core.content.ContextCompat.getDrawable(appContext, 2131232067);
        int appPrivacyColor1 = androidx.core.content.ContextCompat.getColor(appContext, 2131099829);
        config.setLogBtnHeight(50);
        config.setLogBtnOffsetY(108 + titleY);
        config.setLogBtnText("本机号码一键登录");
        config.setLogBtnImgPath(checkedDrawable);
        config.setLogBtnTextColor(appPrivacyColor1);
        config.setLogBtnTextSize(16);

        config.setAppPrivacyOne("用户服务协议", ApiUrls.UrlConstants.userAgreement);
        config.setAppPrivacyTwo("个人信息保护政策", ApiUrls.UrlConstants.privacyPolicy);
        config.setPrivacyText("同意 ", "、", "和", "、", "");
        config.setAppPrivacyColor(androidx.core.content.ContextCompat.getColor(appContext, 2131100080), androidx.core.content.ContextCompat.getColor(appContext, 2131099886));
        // The privacy checkbox starts unchecked.
        config.setPrivacyState(false);
        config.setShanYanSloganHidden(false);

        config.setCheckBoxWH(15, 15);
        config.setCheckBoxMargin(0, 0, 0, 15);
        config.setUncheckedImgPath(androidx.core.content.ContextCompat.getDrawable(appContext, 2131231149));
        config.setCheckedImgPath(androidx.core.content.ContextCompat.getDrawable(appContext, 2131231475));
        config.setPrivacyCustomToastText(appContext.getString(2131755794));

        LayoutInflater lf = LayoutInflater.from(appContext);
        // A full-screen loading view is created already showing and is handed to the SDK as its
        // loading overlay further down.
        LoadingView loadingView = new LoadingView(appContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(lp);
        loadingView.show();

        // The inflated custom layout adds two extra actions to the page. Each is looked up by id
        // and may be missing from the layout, hence the null checks.
        View authView = lf.inflate(2131493309,
                null);
        View loginMethodBtn = authView.findViewById(2131298735);
        View getLoginCodeTxt = authView.findViewById(2131297658);
        if (null != getLoginCodeTxt) {
            // Both custom buttons report through the same ActionListener with negative codes, -1
            // for this one and -2 for the other, each with a resource string as its message; the
            // caller tells them apart by the code.
            getLoginCodeTxt.setOnClickListener(v -> {
                if (null != authListener) {
                    authListener.ActionListner(-1, -1, appContext.getString(2131755459));
                }
            });
        }
        if (null != loginMethodBtn) {
            loginMethodBtn.setOnClickListener(v -> {
                if (null != authListener) {
                    authListener.ActionListner(-2, -2, appContext.getString(2131756512));
                }
            });
        }
        config.setRelativeCustomView(authView, false, 0, 0, 0, 0, null);
        config.setLoadingView(loadingView);
        config.setPrivacyOffsetGravityLeft(true);

        // The theme is built and set before openLoginAuth so the page opens with it, and the
        // action listener is registered right after opening.
        authHelper.setAuthThemeConfig(config.build());
        authHelper.openLoginAuth(needStart, pageListener, loginListener);
        authHelper.setActionListener(authListener);
    }

    public static void finishAuth() {
        OneKeyLoginManager authHelper = OneKeyLoginManager.getInstance();
        // Closes the authorization page and clears all listeners, including the privacy click
        // listener, so the next openLoginPage starts with none registered.
        authHelper.finishAuthActivity();
        authHelper.removeAllListener();
        authHelper.unregisterOnClickPrivacyListener();
    }
}
