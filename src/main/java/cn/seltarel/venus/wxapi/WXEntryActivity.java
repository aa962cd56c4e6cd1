/*
 * Receives results that the WeChat SDK delivers back to the app and turns them into toasts, a
 * token exchange or a posted login event. onCreate and onNewIntent both hand the current intent to
 * the IWXAPI with this activity as the handler, so onResp runs for each delivered response. A
 * successful auth response sends its code to the OAuth access_token endpoint through ApiClient.
 * handleAuthJson then parses the reply and posts a LoginInfo2 on the default EventBus when both
 * access_token and openid are present. Share responses map their error code to a toast string, and
 * every branch except the pending token request finishes the activity.
 */
package cn.seltarel.venus.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.venus.R;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.net.ResultCallback;
import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.net.ApiException;
import app.toast.ToastUtils;
import app.room.data.LoginInfo2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * 微信登录
 *
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The api is created only here, so onNewIntent relies on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, "", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps later getIntent calls in step with the newest delivery.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    // The state value returned with the auth response is passed through
                    // getAuthAccess and handleAuthJson, where it ends up in LoginInfo2.unionId.
                    final String canntype = authResp.state;
                    // The activity stays open here; the request callbacks call finish once the
                    // token reply or an error arrives.
                    getAuthAccess(authResp.code, "authorization_code", canntype);

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.showToast(WXEntryActivity.this, "");
                    finish();
                    break;
                default:
                    ToastUtils.showToast(WXEntryActivity.this, getResources().getString(R.string.platform_authorize_fail));
                    finish();
                    break;
            }
        } else if (resp instanceof SendMessageToWX.Resp) {
            int code;
            // Success, cancel and any other code each pick a string resource, and the toast and
            // finish below run in all three cases.
            switch (((SendMessageToWX.Resp) resp).errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    code = R.string.share_ok;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    code = R.string.share_cancel;
                    break;
                default:
                    code = R.string.share_fail;
                    break;
            }
            ToastUtils.showToast(this, getResources().getString(code));
            finish();
        }
    }

    public final void showAuthError() {
        ToastUtils.showToast(this, getResources().getString(R.string.platform_authorize_fail));
    }

    /**
     * 用授权码换取 access_token
     */
    public final void getAuthAccess(String code, String grantType, final String state) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", "");
        params.put("secret", "");
        params.put("code", code);
        params.put("grant_type", grantType);

        ApiClient client = ApiClient.getInstance();
        // bindUntilEvent(DESTROY) ends the request stream when this activity is destroyed, so
        // onSuccess and onError do not run against a destroyed activity.
        client.subscribe(client.get("https://api.weixin.qq.com/sns/oauth2/access_token?", params, new TypedRequest(String.class))
                .compose(bindUntilEvent(ActivityEvent.DESTROY)), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The raw response body goes through the static forwarder to handleAuthJson, then
                // the activity finishes whatever the parse outcome.
                forwardAuthResult(WXEntryActivity.this, s, state);
                finish();
            }

            @Override
            public void onError(ApiException error) {
                ToastUtils.showToast(WXEntryActivity.this, getResources().getString(R.string.platform_authorize_fail));
                finish();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Any of empty data, invalid JSON, or a missing access_token or openid shows the
     * authorize-failure toast instead of posting. optString returns an empty string for absent
     * keys, so the isEmpty check covers them. For example, {"access_token":"t","openid":"o"} posts
     * a LoginInfo2 with accessToken t and openId o.
     */
    public final void handleAuthJson(String data, String third_party_from) {
        if (TextUtils.isEmpty(data)) {
            showAuthError();
            return;
        }
        try {
            JSONObject jobj = new JSONObject(data);
            String authKey = jobj.optString("access_token");
            String authSecret = jobj.optString("openid");

            if (TextUtils.isEmpty(authKey) || TextUtils.isEmpty(authSecret)) {
                showAuthError();
            } else {
                LoginInfo2 loginInfo = new LoginInfo2();
                loginInfo.accessToken = authKey;
                loginInfo.openId = authSecret;
                loginInfo.unionId = third_party_from;
                // Whatever subscribes to LoginInfo2 on the default EventBus carries on with the
                // login; nothing further happens in this activity.
                org.greenrobot.eventbus.EventBus.getDefault().post(loginInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showAuthError();
        }

    }

    public static void forwardAuthResult(WXEntryActivity activity, String result, String third_party_from) {
        activity.handleAuthJson(result, third_party_from);
    }
}
