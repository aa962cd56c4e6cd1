package app.room.data;

import android.content.Context;

import app.http.client.ApiClient;
import app.http.client.TypedRequest;
import app.lifecycle.bind.LifecycleBinder;
import app.net.ResultCallback;
import app.core.common.net.callback.ResultCallback2;
import app.core.feature.api.ApiUrls;
import app.request.RequestParams;
import app.util.JsonBuilder;
import cn.seltarel.venus.bean.AddFriendResult;
import cn.seltarel.venus.bean.WalletBean;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Sends gifts to users, and friend requests.
 */
public class GiftSender {

    /**
     * Sends count of the gift to targetUid, paid from the wallet (or from the backpack item backpackId when it is not
     * 0), in a room (roomId) or another scene such as "CHAT". The callback gets the wallet after paying, or the
     * server's error (6600: not enough diamonds); the request follows the owner's lifecycle.
     */
    public static void send(Context context, LifecycleProvider<?> owner, long roomId, String scene, long giftId, int count,
                            long targetUid, long backpackId, ResultCallback<WalletBean> callback) {
        RequestParams params = new RequestParams();
        params.put("room_id", roomId);
        params.put("scene", scene);
        params.put("gift_id", giftId);
        params.put("count", count);
        params.put("target_uid", targetUid);
        params.put("back_pack_id", backpackId);
        LifecycleBinder.bindTo(owner, ApiClient.getInstance().post("api/auth/gift/send", params.build(context),
                new TypedRequest<>(WalletBean.class)), callback);
    }

    /** Asks to become friends with uid; the result says whether both sides now are. */
    public static void applyFriend(Context context, int source, long uid, LifecycleProvider owner,
                                   ResultCallback2<AddFriendResult> callback) {
        java.util.Map<String, Object> params = new RequestParams.RequestParamsBuilder().build(context);
        JsonBuilder body = JsonBuilder.create();
        body.put("uid", uid);
        body.put("source", source);
        LifecycleBinder.bindTo(owner, ApiClient.getInstance().post(ApiUrls.FRIEND_APPLY,
                body.getJson().toString(), params, new TypedRequest<>(AddFriendResult.class)), callback);
    }
}
