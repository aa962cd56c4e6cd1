package cn.seltarel.venus.message;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import app.stranger.StrangerFragment;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.ui.adapter.BaseMessageListAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import server.ApiServer;
import server.State;

/** The stranger list (/message/stranger_list, started by nothing in the app) shows who messaged the account (real IM messages from non-friends), with the last message; a row opens the stranger chat, which shows their messages and whose friend button sends
 * the request. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StrangerListActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void listShowsStrangersWithTheirLastMessage() throws Exception {
        State.Account me = KnownAccount.create(server, "13800000131", "我");
        State.Account a = KnownAccount.create(server, "13800000132", "陌生人甲");
        State.Account b = KnownAccount.create(server, "13800000133", "陌生人乙");
        // real messages from accounts who are not friends, which the IM callback reports to the server
        NIMClient.init(RuntimeEnvironment.getApplication(), null, new SDKOptions());
        send(a, me, "你好");
        send(b, me, "在吗");
        send(a, me, "交个朋友");
        KnownAccount.signIn(server, me);
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(me.uid), "token"));

        RouteNavigator.navigate("/message/stranger_list", null);
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StrangerListActivity.class.getName(), next.getComponent().getClassName());
        StrangerListActivity list = Robolectric.buildActivity(StrangerListActivity.class, next).setup().visible().get();
        View page = list.getWindow().getDecorView();
        // each stranger once, with the last message and the unread count
        await(() -> shows(page, "陌生人甲") && shows(page, "交个朋友") && shows(page, "2") && shows(page, "陌生人乙") && shows(page, "在吗"));
        assertFalse(shows(page, "你好"));
        System.out.println(Screen.capture("stranger_list"));

        // a row opens the stranger chat, whose friend button sends the request
        StrangerFragment strangers = (StrangerFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StrangerFragment).findFirst().get();
        strangers.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(StrangerChatActivity.class.getName(), chat.getComponent().getClassName());
        StrangerChatActivity stranger = Robolectric.buildActivity(StrangerChatActivity.class, chat).setup().visible().get();
        RecyclerView messages = stranger.findViewById(R.id.rvList);
        // the newest two (the IM stand-in is shared by the tests in this JVM, whose servers reuse uids)
        await(() -> messages.getAdapter() != null && "交个朋友".equals(fromEnd(messages, 0)));
        assertEquals("你好", fromEnd(messages, 1));
        TextView add = stranger.findViewById(R.id.add_btn_friend);
        add.performClick();
        await(() -> "已申请".contentEquals(add.getText()));
        assertTrue(server.state.friendApplies.contains(me.uid + ">" + a.uid));
    }

    /** The text of the chat's message this many before the last, or "". */
    private static String fromEnd(RecyclerView list, int back) {
        List<IMessageWrapper> data = ((BaseMessageListAdapter) list.getAdapter()).getData();
        return data.size() > back ? String.valueOf(data.get(data.size() - 1 - back).getMessage()) : "";
    }

    /** Sends a text from one account's IM login to another's. */
    private static void send(State.Account from, State.Account to, String text) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(from.uid), "token"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(String.valueOf(to.uid), SessionTypeEnum.P2P, text), false);
    }
}
