/*
 * Drives the chat room screen end to end against a local ApiServer and the IM SDK. Two accounts
 * enter the same room through its deep link, a text goes from one to the other with the sender's
 * info attached, a reply comes back, a paid pinned message is posted, and tapping a message header
 * opens a member menu that leads to profiles. A single IM client is shared, so the test logs it in
 * as each member in turn. An observer registered on the SDK catches what the other member
 * receives.
 */
package cn.seltarel.venus.message.chatroom;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.im.message.ChatRoomManager;
import app.route.DeepLinkRouter;
import cn.seltarel.im.ui.adapter.BaseMessageListAdapter;
import cn.seltarel.venus.BoundService;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.dialog.BottomDialog;
import cn.seltarel.venus.my.profile.ui.UserProfileActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import server.State;

/**
 * The chat room screen opened by its link loads the room with no error, sends a text that another member gets with the
 * sender's user info in its remote extension, shows that member's text, and posts a paid pinned message the room shows;
 * tapping a sender's header gives that member's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    /**
     * Shared by the class. It is started on a free port (0) before the test and stopped after it.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        // Points the app's API base URL at the test server before any screen is built, so the
        // app's requests reach it.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void roomTextReachesOtherMemberAndTheirsShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        State.Account gina = KnownAccount.create(server, "13900008003", "Gina");
        State.Account hankAccount = KnownAccount.create(server, "13900008004", "Hank");
        hankAccount.profile.put("sex", 1);
        // Gives the sender 100 diamonds, so one pinned message later leaves the 90 that is
        // checked.
        server.state.diamonds.put(gina.uid, 100);
        // The server session starts as the other member, who enters the room first.
        KnownAccount.signIn(server, hankAccount);
        String me = String.valueOf(gina.uid);
        String him = String.valueOf(hankAccount.uid);
        NIMClient.init(app, null, new SDKOptions());
        BoundService.chatService();
        List<String> hankGot = new ArrayList<>();
        List<Map<String, Object>> hankGotExtensions = new ArrayList<>();
        // Records each received message's text and remote extension at the same index, so an index
        // found in hankGot locates its extension in hankGotExtensions.
        Observer<List<ChatRoomMessage>> hank = messages -> messages.forEach(m -> {
            hankGot.add(m.getContent());
            hankGotExtensions.add(m.getRemoteExtension());
        });
        // true registers the observer. The finally block passes false, so the observer does not
        // outlive this test.
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(hank, true);
        try {
            // each member enters by the room's link, Hank on his phone first
            long roomId = (Long) server.state.createChatRoom("Room", 7002L).get("id");
            // The link carries both the server room id and the IM room id 7002 that was given to
            // createChatRoom.
            String link = "wlpeanut://chat/chatroom?room_id=" + roomId + "&im_room_id=7002&name=Room";
            NIMClient.getService(AuthService.class).login(new LoginInfo(him, "token"));
            DeepLinkRouter.handleUrl(link, null);
            KnownAccount.signIn(server, gina);
            NIMClient.getService(AuthService.class).login(new LoginInfo(me, "token"));
            // Clears earlier toasts, so the zero-count check below covers only this screen's load.
            ShadowToast.reset();
            DeepLinkRouter.handleUrl(link, null);
            // Handling the link only starts an intent, so the activity is built from that intent
            // here.
            ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
            // the room info and the page event are answered: no error toast, and the page is among the room's viewers
            await(() -> server.state.chatRoomViewers.getOrDefault(roomId, new ArrayList<>()).contains(gina.uid));
            assertEquals(0, ShadowToast.shownToastCount());
            ((EditText) room.findViewById(R.id.edit_view)).setText("hello room");
            room.findViewById(R.id.btn_send).performClick();
            RecyclerView list = room.findViewById(R.id.rvList);
            // The sent text becomes the list's first row.
            await(() -> list.getAdapter().getItemCount() == 1);

            // Switching the login to the other member lets the test read what that member received
            // and then send as that member.
            NIMClient.getService(AuthService.class).login(new LoginInfo(him, "token"));
            assertTrue(hankGot.contains("hello room"));
            // the text carries its sender under "user" in its remote extension
            Map<?, ?> sender = (Map<?, ?>) hankGotExtensions.get(hankGot.indexOf("hello room")).get("user");
            assertEquals("Gina", sender == null ? null : sender.get("nick_name"));
            assertEquals(gina.uid, ((Number) sender.get("uid")).longValue());
            ChatRoomManager.sendTextMessage("7002", "hi gina", true, false, null, null);
            // Back as the sender, whose list should now hold the reply as its second row.
            NIMClient.getService(AuthService.class).login(new LoginInfo(me, "token"));
            await(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("hi gina", ((BaseMessageListAdapter) list.getAdapter()).getData().get(1).getMessage().toString());

            // a pinned message, as the input panel reports it: paid on the server, which posts it to the room
            room.presenter.messageListener.onSessionStateChanged("pinned hello", true);
            await(() -> list.getAdapter().getItemCount() == 3);
            assertEquals("pinned hello", ((BaseMessageListAdapter) list.getAdapter()).getData().get(2).getMessage().toString());
            // 100 minus 10 for the one pinned message.
            assertEquals(90, (int) server.state.diamonds.get(gina.uid));
            assertEquals(app.getString(R.string.send_top_hint), ShadowToast.getTextOfLatestToast());

            // tapping the header of Hank's message gives the menu, whose "查看资料" opens his profile; her own opens hers
            list.scrollToPosition(1); // the small screen shows one row
            // Advances the main looper so the scroll settles and position 1 has a bound view
            // holder.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_top).performClick();
            // mContent holds one text view per menu entry, in the order checked below.
            LinearLayout menu = ((BottomDialog) ShadowDialog.getLatestDialog()).mContent;
            assertEquals(3, menu.getChildCount());
            assertEquals("@TA", ((TextView) menu.getChildAt(0)).getText().toString());
            assertEquals("查看资料", ((TextView) menu.getChildAt(1)).getText().toString());
            assertEquals("私信", ((TextView) menu.getChildAt(2)).getText().toString());
            menu.getChildAt(1).performClick();
            Intent profile = shadowOf(app).getNextStartedActivity();
            assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
            // The profile intent carries the other member's uid under the extra "uid".
            assertEquals(hankAccount.uid, profile.getLongExtra("uid", 0));
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item_top).performClick();
            // Tapping the header of her own message starts a profile intent for her uid. No menu
            // is checked here.
            assertEquals(gina.uid, shadowOf(app).getNextStartedActivity().getLongExtra("uid", 0));
        } finally {
            NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(hank, false);
        }
    }
}
