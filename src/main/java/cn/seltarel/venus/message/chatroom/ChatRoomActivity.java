/*
 * Hosts a chat-room screen: the activity frame holds a ChatRoomFragment and loads the room's
 * details over the network. onCreate reads the nick and both room ids from the intent, sets the
 * title and calls loadRoom. A successful answer fills roomBean, may add a right-hand title link to
 * the notice page, and is handed to the fragment that createFragment stored in presenter. A
 * failure with one specific code leaves the IM room and closes the screen.
 */
package cn.seltarel.venus.message.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.ChatRoomBean;
import cn.seltarel.venus.main.BaseFragmentActivity;

import app.fragment.BaseFragment;
import app.util.JsonBuilder;
import app.core.common.net.callback.ResultCallback2;
import app.net.ApiException;
import app.stats.EventSender;
import app.toast.ToastUtils;
import app.account.AccountManager;
import app.chatroom.ChatRoomApi;
import app.chatroom.ChatRoomFragment;
import app.route.RouteNavigator;
import app.im.message.ChatRoomManager;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.json.JSONObject;

@Route(path = "/chat/chat_room")
public class ChatRoomActivity extends BaseFragmentActivity {

    /**
     * Read from the intent in onCreate; getTrackProperties reports it as text, so it reports 0
     * until then.
     */
    public long roomId;
    public long imRoomId;
    public ChatRoomBean roomBean;
    public ChatRoomFragment presenter;

    @Override
    public JSONObject getTrackProperties() {
        JsonBuilder builder = JsonBuilder.create();
        // Gender code 0 is reported as "2", every other code as "1".
        builder.put("sex", AccountManager.getSex() == 0 ? "2" : "1");
        builder.put("room_id", String.valueOf(roomId));
        return EventSender.buildContentJsonWithArgs(-16L, 5, builder.getJson().toString());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustStatusBarHeight();
        setTitleTextColor(R.color.base_white);
        setBackgroundRes(2131230830);
        setBackButtonType(3);

        Intent intent = getIntent();
        // Without an intent no title is set and no room info is requested.
        if (intent != null) {
            String nick = intent.getStringExtra("nick");
            roomId = intent.getLongExtra("room_id", 0);
            imRoomId = intent.getLongExtra("im_room_id", 0);

            if (!TextUtils.isEmpty(nick)){
                setTitle(nick,Gravity.START|Gravity.CENTER_VERTICAL);
                setTitleRightColor(R.color.base_white);
            }
            // Each id falls back to 0 when its extra is missing, and the request is still sent
            // with that 0.
            loadRoom(roomId, imRoomId);
        }

    }

    /**
     * The parameters shadow the fields of the same names; the callbacks below use these
     * parameters.
     */
    public void loadRoom(long roomId,long imRoomId) {
        ChatRoomApi api = new ChatRoomApi(this, this);
        api.fetchRoomInfo(roomId, new ResultCallback2<ChatRoomBean>() {
            @Override
            public void onError(ApiException e) {
                // Code 1201: the screen leaves the IM room, reports LEAVE_ROOM and closes.
                // Any other failure, also a request with no answer (null), shows its message if
                // any, and the screen stays open.
                if (e != null && e.getCode() == 1201) {
                    ToastUtils.showToast(activity, e.getMessage());
                    ChatRoomManager.exitRoom(String.valueOf(imRoomId));
                    api.reportRoomEvent(roomId, "LEAVE_ROOM");
                    finish();
                } else {
                    super.onError(e);
                }
            }

            @Override
            public void onSuccess(ChatRoomBean response) {
                // A null answer leaves roomBean, the title and the fragment unchanged.
                if (response==null){
                    return;
                }
                roomBean = response;
                if (!TextUtils.isEmpty(roomBean.notice_tip)){
                    setTitleRightText(roomBean.notice_tip);
                    setTitleRightColor(R.color.base_white);
                    onTitleRightClick(v -> RouteNavigator.openPath(response.notice_url));
                }
                // If the fragment does not exist yet, the info stays only in roomBean; this class
                // does not pass it on later.
                if (presenter!=null){
                    presenter.onRoomInfo(roomBean);
                }
            }
        });
    }

    @Override
    public BaseFragment createFragment() {
        presenter = new ChatRoomFragment();
        return presenter;
    }

    @Override
    public boolean shouldAddStatusBarPlaceholder() {
        return false;
    }
}
