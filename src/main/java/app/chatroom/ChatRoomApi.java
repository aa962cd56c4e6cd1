/*
 * Wraps three chat-room HTTP calls that are built the same way. Each builds the common parameters
 * from RequestParams with the bound context and a TypedRequest naming the response type, then
 * passes an ApiClient GET or POST to bind together with a callback. Room info reports to the
 * caller's callback, room events to a bare ResultCallback2, and text messages to a callback that
 * answers with a toast or the recharge dialog.
 */
package app.chatroom;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.core.feature.api.ApiUrls;
import app.request.RequestParams;
import app.contract.dialog.RechargeDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import app.lifecycle.bind.LifecycleBinder;
import app.http.client.ApiClient;
import app.net.ApiException;
import app.net.ResultCallback;
import app.core.common.net.callback.ResultCallback2;
import app.http.client.TypedRequest;
import app.toast.ToastUtils;
import app.util.JsonBuilder;

import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.ChatRoomBean;

import java.util.Map;

import org.json.JSONObject;

public class ChatRoomApi extends LifecycleBinder {

    public ChatRoomApi(Context context, LifecycleProvider host) {
        super(context, host);
    }

    /**
     * The room id is put into ApiUrls.ROOM_INFO with String.format, so that template needs exactly
     * one placeholder that accepts a long.
     */
    public void fetchRoomInfo(long roomId, ResultCallback<ChatRoomBean> resultCallback) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        TypedRequest<ChatRoomBean> request = new TypedRequest<>(ChatRoomBean.class);
        bind(ApiClient.getInstance().get(String.format(ApiUrls.ROOM_INFO, roomId), params, request), resultCallback);
    }

    public void reportRoomEvent(long roomId, String event) {
        // Zero or negative ids return before any request is built, for example the 0 that a
        // fragment without arguments holds.
        if (roomId <= 0) {
            return;
        }
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        JsonBuilder jsonBuilder = JsonBuilder.create();
        jsonBuilder.put("chat_room_id", roomId);
        jsonBuilder.put("event_type", event);
        JSONObject jsonObject = jsonBuilder.getJson();
        TypedRequest<String> request = new TypedRequest<>(String.class);
        // The room id is sent both in the formatted URL and as chat_room_id in the JSON body, and
        // no result reaches the caller.
        bind(ApiClient.getInstance().post(String.format(ApiUrls.ROOM_EVENT, roomId), jsonObject.toString(), params, request), new ResultCallback2());
    }

    public void sendTextMessage(AppCompatActivity activity, long roomId, String message) {
        Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        JsonBuilder jsonBuilder = JsonBuilder.create();
        jsonBuilder.put("chat_room_id", roomId);
        jsonBuilder.put("msg_content", message);
        String jsonString = jsonBuilder.getJson().toString();
        TypedRequest<String> request = new TypedRequest<>(String.class);
        bind(ApiClient.getInstance().post(ApiUrls.ROOM_MESSAGE, jsonString, params, request), new ResultCallback2<String>() {
            @Override
            public void onError(ApiException ex) {
                // A null exception is shown as no network, code 102 opens the recharge dialog on
                // the activity's fragment manager, and any other code shows the server's message.
                if (ex == null) {
                    ToastUtils.showToast(R.string.network_no_available);
                } else if (ex.getCode() == 102) {
                    RechargeDialog.Companion.show(activity.getSupportFragmentManager(), null);
                } else {
                    ToastUtils.showToast(ex.getMessage());
                }
            }

            @Override
            public void onSuccess(@Nullable String data) {
                ToastUtils.showToast(R.string.send_top_hint);
            }
        });
    }
}
