/*
 * Runs the blood room list against a local API server that is started once for the class and
 * stopped after it. The test seeds two rooms under a host account, both built on one saved game,
 * and signs in a second account. It follows the room list deep link and checks that the router
 * starts BloodHomeActivity. It then builds that screen and waits until both room names and the tab
 * labels appear.
 */
package cn.seltarel.venus.message.lantaren.rtc.room.blood;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.core.main.api.ApiConfig;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.Screen;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/** The blood room list (venus://room/blood_list) shows the server's rooms, with a tab per game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BloodHomeActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server take any free port. The base URL it reports goes into the
        // property named by ApiConfig.BASE_URL_PROPERTY, which is set here before any screen is
        // built.
        server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void bloodListShowsTheServersRooms() throws Exception {
        State.Account host = KnownAccount.create(server, "13800000291", "房主");
        // Both rooms below use the id read back from this map, cast to Long, so the list should
        // show one game tab besides the all-rooms tab.
        Map<String, Object> game = server.state.saveGameTemplate(host, 1, "血族之夜", "", "", List.of(), true);
        server.state.createRoom(host, "周五夜局", (Long) game.get("game_play_template_id"), "");
        server.state.createRoom(host, "新手房", (Long) game.get("game_play_template_id"), "1234");
        // The viewer is a second account, signed in only after the host has created both rooms.
        KnownAccount.signIn(server, KnownAccount.create(server, "13800000292", "玩家"));

        Application app = RuntimeEnvironment.getApplication();
        // The test does not start the screen itself; it takes the intent the router started, so
        // the assertion also checks where this URL leads.
        DeepLinkRouter.handleUrl("venus://room/blood_list", null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BloodHomeActivity.class.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, and visible() attaches the window, so the decor
        // view below holds the drawn rows.
        BloodHomeActivity list = Robolectric.buildActivity(BloodHomeActivity.class, next).setup().visible().get();
        View root = list.getWindow().getDecorView();
        // await polls, because the rooms reach the list from the server after the screen is up.
        await(() -> shows(root, "周五夜局") && shows(root, "新手房"));
        // the tabs: all rooms, then the one game the rooms play
        await(() -> shows(root, "全部") && shows(root, "血族之夜"));
        assertFalse(shows(root, "未知房间"));
        System.out.println(Screen.capture("blood_list"));
    }
}
