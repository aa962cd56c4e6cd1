/*
 * Checks that the system-notice deep link opens SystemMessageActivity, that it lists the notices
 * newest first, and that the server then holds them as read. One ApiServer is started for the
 * class, and the app's API base URL is pointed at it through a system property, so every request
 * reaches the server's in-memory state. The test seeds two notices and follows the link. It then
 * builds the activity from the intent the router started, waits for the list, lays it out, and
 * reads rows and server flags.
 */
package cn.seltarel.venus.message.ui;

import cn.seltarel.venus.KnownAccount;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/** The system notice link opens the notice list, newest first, and reading it marks the notices read. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        // This is set before any activity is built, so the app's API client uses the local
        // server's address.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void noticeLinkShowsTheServersNotices() throws Exception {
        // The account is created and then signed in, so the page's requests carry its session.
        State.Account me = KnownAccount.signIn(server, KnownAccount.create(server, "13800000014", "Sam"));
        server.state.notify(me, "SYSTEM_NOTICE", "Welcome", "Your account is ready");
        // Maintenance is stored second, so the newest-first order puts it in row 0 and Welcome in
        // row 1.
        server.state.notify(me, "SYSTEM_NOTICE", "Maintenance", "Tonight at 2:00");

        DeepLinkRouter.handleUrl("wlpeanut://notification/system", null);
        // Robolectric records the router's started intent instead of launching it, so the test
        // builds the activity from that intent itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), next.getComponent().getClassName());
        SystemMessageActivity page = Robolectric.buildActivity(SystemMessageActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // The list loads asynchronously; await polls until both notices are in the adapter.
        await(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView has no row views until it is measured and laid out, so getChildAt would
        // find nothing without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Maintenance", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Your account is ready", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        // This reads the server's own state, so it proves that opening the list marked every
        // SYSTEM_NOTICE entry read.
        assertTrue(me.notices.get("SYSTEM_NOTICE").stream().allMatch(n -> Boolean.TRUE.equals(n.get("read"))));
    }
}
