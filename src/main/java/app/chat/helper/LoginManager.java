package app.chat.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.account.AccountManager;
import app.core.feature.api.ApiUrls;
import app.log.LogCollector;
import app.util.Logger;
import app.util.ScreenUtils;
import cn.seltarel.common.view.LoadingView;

import h.e.a.a;

public class LoginManager {

    public static final String TAG = a.class.getName();

    public static void init(Context context) {
        if(AccountManager.hasFullProfile()) return;
        a authHelper = a.d();
        authHelper.a(3);
        authHelper.a(context, "YOUR_APP_ID", new h.e.a.g.e_2() {
            @Override
            public void a(int code, String result) {
                Logger.debug(TAG, "code:" + code + " result:" + result);
                LogCollector.AppLog.debug("code:" + code + " result:" + result);
            }
        });
    }

    public static void resetSdk() {
        a.d().a(false);
    }

    public static void setAuthListener(h.e.a.g.d_2 authListener) {
        if(AccountManager.hasFullProfile()) return;
        a authHelper = a.d();
        authHelper.a(authListener);
    }

    public static void openLoginPage(Context context, boolean needStart, h.e.a.g.h_2 pageListener,
                                     h.e.a.g.g_2 loginListener, final h.e.a.g.a authListener) {
        a authHelper = a.d();

        Context appContext = context.getApplicationContext();
        // Build the one-key login page configuration
        h.e.a.h.b.b_2 config = new h.e.a.h.b.b_2();
        config.o(androidx.core.content.ContextCompat.getColor(appContext, 2131099760));
        config.c(true);
        config.j(false);
        config.b("");
        config.a(true);
        config.e(true);

        config.d(androidx.core.content.ContextCompat.getDrawable(appContext, 2131230821));
        config.g(true);
        config.h(-1);
        config.j(androidx.core.content.ContextCompat.getColor(appContext, 2131099854));
        config.k(19);
        config.i(10);
        config.a(androidx.core.content.ContextCompat.getDrawable(appContext, 2131099760));
        config.d(true);
        int titleY = ScreenUtils.dp2px(appContext, 10f);
        config.f(androidx.core.content.ContextCompat.getColor(appContext, 2131100790));
        config.f(true);
        config.g(30);
        config.e(0 + titleY);

        int phoneTextColor = androidx.core.content.ContextCompat.getColor(appContext, 2131100790);
        config.n(13);
        config.m(phoneTextColor);
        config.l(45 + titleY);

        Drawable checkedDrawable = androidx.core.content.ContextCompat.getDrawable(appContext, 2131232067);
        int appPrivacyColor1 = androidx.core.content.ContextCompat.getColor(appContext, 2131099829);
        config.a(50);
        config.b(108 + titleY);
        config.a("本机号码一键登录");
        config.c(checkedDrawable);
        config.c(appPrivacyColor1);
        config.d(16);

        config.a("用户服务协议", ApiUrls.UrlConstants.userAgreement);
        config.b("个人信息保护政策", ApiUrls.UrlConstants.privacyPolicy);
        config.a("同意 ", "、", "和", "、", "");
        config.a(androidx.core.content.ContextCompat.getColor(appContext, 2131100080), androidx.core.content.ContextCompat.getColor(appContext, 2131099886));
        config.h(false);
        config.b(false);

        config.b(15, 15);
        config.a(0, 0, 0, 15);
        config.b(androidx.core.content.ContextCompat.getDrawable(appContext, 2131231149));
        config.e(androidx.core.content.ContextCompat.getDrawable(appContext, 2131231475));
        config.c(appContext.getString(2131755794));

        LayoutInflater lf = LayoutInflater.from(appContext);
        LoadingView loadingView = new LoadingView(appContext);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(lp);
        loadingView.show();

        View authView = lf.inflate(2131493309,
                null);
        View loginMethodBtn = authView.findViewById(2131298735);
        View getLoginCodeTxt = authView.findViewById(2131297658);
        if (null != getLoginCodeTxt) {
            getLoginCodeTxt.setOnClickListener(v -> {
                if (null != authListener) {
                    authListener.a(-1, -1, appContext.getString(2131755459));
                }
            });
        }
        if (null != loginMethodBtn) {
            loginMethodBtn.setOnClickListener(v -> {
                if (null != authListener) {
                    authListener.a(-2, -2, appContext.getString(2131756512));
                }
            });
        }
        config.a(authView, false, 0, 0, 0, 0, null);
        config.a(loadingView);
        config.i(true);

        authHelper.a(config.a());
        authHelper.a(needStart, pageListener, loginListener);
        authHelper.a(authListener);
    }

    public static void finishAuth() {
        a authHelper = a.d();
        authHelper.b();
        authHelper.c();
        authHelper.a();
    }
}
