package app.room.data;

/**
 * Declares no fields, so instances carry no state.
 */
public class GiftSender {

    /** Asks to become friends with uid; the result says whether both sides now are. */
    public static void applyFriend(android.content.Context context, int source, long uid,
                                   com.trello.rxlifecycle2.LifecycleProvider owner,
                                   app.core.common.net.callback.ResultCallback2<cn.seltarel.venus.bean.AddFriendResult> callback) {
        java.util.Map<String, Object> params = new app.request.RequestParams.RequestParamsBuilder().build(context);
        app.util.JsonBuilder body = app.util.JsonBuilder.create();
        body.put("uid", uid);
        body.put("source", source);
        app.lifecycle.bind.LifecycleBinder.bindTo(owner, app.http.client.ApiClient.getInstance().post(app.core.feature.api.ApiUrls.FRIEND_APPLY,
                body.getJson().toString(), params, new app.http.client.TypedRequest<>(cn.seltarel.venus.bean.AddFriendResult.class)), callback);
    }
}
