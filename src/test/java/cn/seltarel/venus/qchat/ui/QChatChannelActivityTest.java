/*
 * Runs a star channel end to end. One ApiServer per class answers the app's HTTP calls, and its
 * base URL reaches the app through a system property. Ivan opens the star's first channel from the
 * Home tab star page, sends a plain text, and then sends a mention picked from the "@" member
 * list. Judy's receive observer records each message's content and mentioned accounts. Judy then
 * sends a text back that must show in Ivan's open list. The test switches accounts with login, and
 * it removes the observer in finally so it stops collecting.
 */
package cn.seltarel.venus.qchat.ui;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.chat.panel.ResultCallback;
import app.core.main.api.ApiConfig;
import app.im.message.QChatMessageSender;
import cn.seltarel.im.bean.IMExtension;
import cn.seltarel.im.bean.QChatMessageWrapper;
import cn.seltarel.im.ui.adapter.BaseMessageListAdapter;
import cn.seltarel.venus.BoundService;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageImpl;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/**
 * The star channel screen opened from the Home tab's star page sends a text that another member gets, mentions a member
 * picked after "@", and shows that member's text.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatChannelActivityTest {
    private static ApiServer server;

    /** The server the application reaches: started before the application is made. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        // The property is set before any test builds the application, so the app's API calls go to
        // this server and not to its default base URL.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The IM account id is the uid as text. The assertions straight after login(judyIm) read
     * judyGot without waiting, so they rely on messages for that account reaching observers during
     * this call.
     */
    private static void login(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token"));
    }

    /** The member list of the "@" picker, once it shows. */
    private static RecyclerView memberPicker() {
        try {
            return (RecyclerView) Screen.find(R.id.rv_list);
        } catch (Exception e) {
            // Screen.find's exception is rethrown unchecked, so callers such as the await lambda
            // need no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void channelTextReachesOtherMemberAndTheirsShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        State.Account ivan = KnownAccount.create(server, "13705000001", "Ivan");
        State.Account owner = KnownAccount.create(server, "13705000002", "Judy");
        String judyIm = String.valueOf(owner.uid);
        // server_id is read through Number, so whatever boxed numeric type the map holds converts
        // to a long.
        long star = ((Number) server.state.createStar(owner, "Star", "", "").get("server_id")).longValue();
        server.state.joinStar(star, ivan.uid);
        // The SDK is initialised before chatService() starts, as that service's IM login observer
        // is what later logs in to QChat.
        NIMClient.init(app, null, new SDKOptions());
        BoundService.chatService();
        List<String> judyGot = new ArrayList<>();
        List<List<String>> judyMentioned = new ArrayList<>();
        // Content and mentioned accounts are appended together, so the same index pairs a text
        // with its mentions in the lookup below.
        Observer<List<QChatMessage>> judy = messages -> messages.forEach(m -> {
            judyGot.add(m.getContent());
            judyMentioned.add(((QChatMessageImpl) m).mentionedAccids);
        });
        NIMClient.getService(QChatServiceObserver.class).observeReceiveMessage(judy, true);
        try {
            KnownAccount.signIn(server, ivan);
            login(String.valueOf(ivan.uid));
            // the Home tab's star page: the star's first channel, as its row opens it
            QChatChannelActivity channel = StarScreensTest.openChannel(StarScreensTest.starPage(star, "Star"), "大厅");
            // The channel id is read from the intent the star page built; it defaults to 0 when
            // missing, and Judy's reply reuses it.
            long channelId = channel.getIntent().getLongExtra("channel_id", 0);
            ((EditText) channel.findViewById(R.id.edit_view)).setText("hello channel");
            channel.findViewById(R.id.btn_send).performClick();
            RecyclerView list = channel.findViewById(R.id.rvList);
            // The sent text is the first and only item the list holds once the send returns.
            await(() -> list.getAdapter().getItemCount() == 1);
            // typing "@" opens the star's member list; the member picked is named and mentioned in the next text
            EditText input = channel.findViewById(R.id.edit_view);
            input.setText("@");
            // The cursor is placed after the "@" as typing would leave it, which is what opens the
            // picker.
            input.setSelection(1);
            // Two rows are expected: the owner Judy and the joined Ivan.
            await(() -> memberPicker() != null && memberPicker().getChildCount() == 2);
            RecyclerView members = memberPicker();
            // Row order is not assumed; the row whose text shows "Judy" is picked.
            View judyRow = KnownAccount.shows(members.getChildAt(0), "Judy") ? members.getChildAt(0) : members.getChildAt(1);
            judyRow.performClick();
            // Picking replaces the typed "@" with the name and a trailing space.
            assertEquals("@Judy ", input.getText().toString());
            channel.findViewById(R.id.btn_send).performClick();
            await(() -> list.getAdapter().getItemCount() == 2);

            login(judyIm);
            assertTrue(judyGot.contains("hello channel"));
            // The mention text's recorded account list must hold only Judy's account.
            assertEquals(List.of(judyIm), judyMentioned.get(judyGot.indexOf("@Judy ")));
            // The callbacks are left empty; delivery is checked through Ivan's list instead.
            QChatMessageSender.sendTextMessage(star, channelId, "hi ivan", false, true,
                    new IMExtension(owner.uid, judyIm, "Judy", "", 2, 20), new ResultCallback<QChatMessageWrapper>() {
                        @Override
                        public void onSuccess(QChatMessageWrapper wrapper) {
                        }

                        @Override
                        public void onFailed(int code) {
                        }
                    });
            // Switching back to Ivan brings Judy's text into his channel, as a third item after
            // his two sends.
            login(String.valueOf(ivan.uid));
            await(() -> list.getAdapter().getItemCount() == 3);
            // Index 2 is that third item, after Ivan's two texts at 0 and 1.
            assertEquals("hi ivan", ((BaseMessageListAdapter) list.getAdapter()).getData().get(2).getMessage().toString());
        } finally {
            NIMClient.getService(QChatServiceObserver.class).observeReceiveMessage(judy, false);
        }
    }
}
