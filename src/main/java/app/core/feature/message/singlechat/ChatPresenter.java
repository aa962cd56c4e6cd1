/*
 * loadChatInfo sends a GET to CHAT_INFO with the shared request parameters plus uid and im_id,
 * bound through LifecycleBinder.bind. It hands the parsed ChatInfo to the SingleChatView. Both
 * success and error end in onChatInfo, so the view gets one answer for each call.
 */
package app.core.feature.message.singlechat;

import android.content.Context;

import java.util.Map;

import app.core.common.net.callback.ResultCallback2;
import app.core.feature.api.ApiUrls;
import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.lifecycle.bind.LifecycleBinder;
import app.net.ApiException;
import app.request.RequestParams;

import cn.seltarel.venus.bean.func.ChatInfo;

/**
 * Loads the chat info of the user on the other side of a one-to-one chat (profile, friend state,
 * live room, forbidden words) for the chat screen.
 */
public class ChatPresenter extends LifecycleBinder {
    public SingleChatView view;

    public ChatPresenter(Context context, SingleChatView view) {
        super(context);
        this.view = view;
    }

    public void loadChatInfo(Context context, long uid, String imId) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        params.put("uid", uid);
        // A null imId is sent as an empty string rather than being left out of the request.
        params.put("im_id", imId == null ? "" : imId);
        bind(ApiClient.getInstance().get(ApiUrls.CHAT_INFO, params, new TypedRequest<>(ChatInfo.class)), new ResultCallback2<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo result) {
                // A reply whose body parses to null still reaches the view as a failure, because
                // success is then false.
                view.onChatInfo(result, result != null);
            }

            @Override
            public void onError(ApiException e) {
                view.onChatInfo(null, false);
            }
        });
    }
}
