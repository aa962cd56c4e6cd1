/*
 * Builds the user and account requests for the profile screen and passes each one, with its
 * callback, to the inherited bind from LifecycleBinder. The context used to build parameters also
 * comes from LifecycleBinder. Every request carries a uid, which is the logged-in account's except
 * in requestUserInfoWithToken, where the caller supplies it. Each response is parsed into the type
 * given to its TypedRequest.
 */
package app.mine.provider;

import android.content.Context;
import android.text.TextUtils;

import cn.seltarel.venus.bean.AccountStatusBean;
import cn.seltarel.venus.bean.InvalidAvatarBean;
import cn.seltarel.venus.bean.UserInfoBean;

import java.util.Map;

import app.account.AccountManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import app.lifecycle.bind.LifecycleBinder;
import app.http.client.ApiClient;
import app.core.feature.api.ApiUrls;
import app.request.RequestParams;
import app.net.ResultCallback;
import app.http.client.TypedRequest;

public class UserInfoApi extends LifecycleBinder {

    public UserInfoApi(Context context) {
        super(context);
    }

    public UserInfoApi(Context context, LifecycleProvider host) {
        super(context, host);
    }

    /**
     * 获取用户信息
     */
    public void requestUserInfo(String host, ResultCallback<UserInfoBean> callback) {
        // Uses the logged-in uid and no token, so no auth_token parameter is sent.
        requestUserInfoWithToken(host, null, AccountManager.getUid(), callback);
    }

    /**
     * 获取用户信息
     */
    public void requestUserInfoWithToken(String host, String authToken, long uid, ResultCallback<UserInfoBean> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", uid);
        // The token is added only when non-empty; a null or "" token sends the request with uid
        // alone.
        if (!TextUtils.isEmpty(authToken))
            params.put("auth_token", authToken);
        TypedRequest request = new TypedRequest(UserInfoBean.class);
        request.addType(InvalidAvatarBean.class);
        // Unlike requestCurrentUserInfo, this PUTs the JSON it is given (the profile's changed fields) and also
        // registers InvalidAvatarBean on the request.
        bind(ApiClient.getInstance().put("api/auth/user/info", host, params.build(context), request), callback);
    }

    public void requestTypedConfig(int type, ResultCallback<String> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", AccountManager.getUid());
        params.put("type", type);

        Map<String, Object> request = params.build(context);

        // The response is delivered as a raw String for the caller to interpret.
        bind(ApiClient.getInstance()
                .request(ApiUrls.USER_TYPE_CONFIG_URL,
                        request,
                        new TypedRequest(String.class)), callback);
    }

    public void requestAccountStatus( ResultCallback<AccountStatusBean> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", AccountManager.getUid());

        Map<String, Object> request = params.build(context);

        bind(ApiClient.getInstance()
                .request(ApiUrls.ACCOUNT_STATUS_URL,
                        request,
                        new TypedRequest(AccountStatusBean.class)), callback);
    }

    public void requestCurrentUserInfo(ResultCallback<UserInfoBean> callback) {
        RequestParams params = new RequestParams();
        params.put("uid", AccountManager.getUid());
        Map<String, Object> request = params.build(context);
        // Uses the same path as the PUT above, but goes through request() with no host argument
        // and only the current uid.
        bind(ApiClient.getInstance()
                .request("api/auth/user/info",
                        request,
                        new TypedRequest(UserInfoBean.class)), callback);

    }
}
