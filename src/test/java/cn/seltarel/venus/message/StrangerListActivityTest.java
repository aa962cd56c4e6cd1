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
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import app.stranger.StrangerFragment;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/** J13: the stranger list (/message/stranger_list, started by nothing in the app) shows who messaged the account, with the last message; a row opens the stranger chat, whose friend button sends
 * the request. */
@RunWith(RobolectricTestRunner.class)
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
        server.state.strangerMessage(me, a, "你好");
        server.state.strangerMessage(me, b, "在吗");
        server.state.strangerMessage(me, a, "交个朋友");
        KnownAccount.signIn(server, me);

        RouteNavigator.navigate("/message/stranger_list", null);
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StrangerListActivity.class.getName(), next.getComponent().getClassName());
        StrangerListActivity list = Robolectric.buildActivity(StrangerListActivity.class, next).setup().visible().get();
        View page = list.getWindow().getDecorView();
        // each stranger once, with the last message and the unread count
        await(() -> shows(page, "陌生人甲") && shows(page, "交个朋友") && shows(page, "2") && shows(page, "陌生人乙") && shows(page, "在吗"));
        assertFalse(shows(page, "你好"));
        System.out.println(Screen.capture("stranger_list"));

        // J13: a row opens the stranger chat, whose friend button sends the request
        StrangerFragment strangers = (StrangerFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StrangerFragment).findFirst().get();
        strangers.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(StrangerChatActivity.class.getName(), chat.getComponent().getClassName());
        StrangerChatActivity stranger = Robolectric.buildActivity(StrangerChatActivity.class, chat).setup().visible().get();
        TextView add = stranger.findViewById(R.id.add_btn_friend);
        add.performClick();
        await(() -> "已申请".contentEquals(add.getText()));
        assertTrue(server.state.friendApplies.contains(me.uid + ">" + a.uid));
    }
}
