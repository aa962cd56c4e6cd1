package app.login.view;

import cn.seltarel.venus.bean.AccountInfo;
import cn.seltarel.venus.bean.WXUserInfoBean;

/**
 * Receives the results of LoginController's sign-in requests.
 */
public interface PhoneLoginView {

    /**
     * The account is signed in and its profile is complete.
     */
    void onLoginSuccess(AccountInfo accountInfo);

    /**
     * The server refused the sign-in. Listeners without a failure screen (the one-key flow) ignore it.
     */
    default void onLoginFailed(String code, String msg) {
    }

    /**
     * The account is signed in but its profile is incomplete; info is the WeChat user info or null.
     */
    void onCompleteInfo(AccountInfo accountInfo, WXUserInfoBean info, String action);
}
