// Stand-in for ShanYan one-key login's OneKeyLoginManager (com.chuanglan.shanyan_sdk, a carrier sign-in service, not
// served): there is no carrier here, so init, the phone-number pre-fetch and the sign-in page each answer at once that
// one-key sign-in is unavailable, and the app falls back to its phone sign-in. Nothing here signs in.
package com.chuanglan.shanyan_sdk;

import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The answer given for every request: not one of the success codes the app checks (1022, 1000). */
    public static final int CODE_UNAVAILABLE = 1023;
    public static final String MSG_UNAVAILABLE = "one-key sign-in is not available on this device";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private ShanYanUIConfig authThemeConfig;
    private ActionListener actionListener;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /** A pre-login time-out setting; nothing waits here. */
    public void setTimeOutForPreLogin(int seconds) {
    }

    public void init(Context context, String appId, InitListener listener) {
        if (listener != null) {
            listener.getInitStatus(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
        }
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        if (listener != null) {
            listener.getPhoneInfoStatus(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
        }
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.authThemeConfig = config;
    }

    /** No sign-in page opens: the open listener hears the failure and the sign-in listener is never called. */
    public void openLoginAuth(boolean finishOnSuccess, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        if (openListener != null) {
            openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
        }
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setLoadingVisibility(boolean visible) {
    }

    /** Closes the sign-in page; none is open here. */
    public void finishAuthActivity() {
    }

    public void removeAllListener() {
        actionListener = null;
    }

    public void unregisterOnClickPrivacyListener() {
    }
}
