/*
 * Fetches a WeChat user's profile for a given openid and access token, and passes the response to
 * the caller's callback as a WXUserInfoBean. The request is handed to the inherited bind, tied to
 * the lifecycle host given to the constructor.
 */
package app.wxlogin;

import android.content.Context;

import cn.seltarel.venus.bean.WXUserInfoBean;

import app.request.RequestParams;
import app.lifecycle.bind.LifecycleBinder;
import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.net.ResultCallback;

import java.util.Map;
import com.trello.rxlifecycle2.LifecycleProvider;

public class WeChatApi extends LifecycleBinder {

    public WeChatApi(LifecycleProvider host) {
        super(host);
    }

    public void fetchWeChatUserInfo(Context context, String openId, String accessToken,
                                    ResultCallback<WXUserInfoBean> callback) {
        RequestParams.RequestParamsBuilder paramsBuilder = new RequestParams.RequestParamsBuilder();
        paramsBuilder.put("openid", openId);
        paramsBuilder.put("access_token", accessToken);
        Map<String, Object> params = paramsBuilder.build(context);
        // The full endpoint address goes through requestUrl, not one of the app's ApiUrls
        // constants. Both query values come from the caller as given.
        io.reactivex.Observable request = ApiClient.getInstance().requestUrl("https://api.weixin.qq.com/sns/userinfo", params,
                new TypedRequest(WXUserInfoBean.class));
        bind(request, callback);
    }

}
