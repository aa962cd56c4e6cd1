package cn.seltarel.venus.message.chatroom;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.im.message.ChatRoomManager;
import app.im.message.room.EnterCallback;
import app.im.message.room.EnterResult;
import app.route.RouteNavigator;
import cn.seltarel.im.ChatService;
import cn.seltarel.im.ui.adapter.BaseMessageListAdapter;
import cn.seltarel.venus.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;

/** J20: the chat room screen opened by its route sends a text that another member gets, and shows that member's text. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    private static void enter(String account, String nick) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token"));
        ChatRoomManager.enterRoom("7002", "", nick, new HashMap<>(), new EnterCallback() {
            @Override
            public void onSuccess(EnterResult result) {
            }

            @Override
            public void onFailed(int code) {
            }
        });
    }

    @Test
    public void roomTextReachesOtherMemberAndTheirsShows() throws Exception {
        ApiServer server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.init(app, null, new SDKOptions());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ChatService.class),
                Robolectric.buildService(ChatService.class).create().get().onBind(null));
        List<String> hankGot = new ArrayList<>();
        Observer<List<ChatRoomMessage>> hank = messages -> messages.forEach(m -> hankGot.add(m.getContent()));
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(hank, true);
        try {
            enter("hank", "Hank");
            enter("gina", "Gina");
            RouteNavigator.openChatRoom(0L, 7002L, "Room");
            ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            ((EditText) room.findViewById(R.id.edit_view)).setText("hello room");
            room.findViewById(R.id.btn_send).performClick();
            RecyclerView list = room.findViewById(R.id.rvList);
            await(() -> list.getAdapter().getItemCount() == 1);

            NIMClient.getService(AuthService.class).login(new LoginInfo("hank", "token"));
            assertTrue(hankGot.contains("hello room"));
            ChatRoomManager.sendTextMessage("7002", "hi gina", true, false, null, null);
            NIMClient.getService(AuthService.class).login(new LoginInfo("gina", "token"));
            await(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("hi gina", ((BaseMessageListAdapter) list.getAdapter()).getData().get(1).getMessage().toString());
        } finally {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(hank, false);
            server.stop();
        }
    }
}
