/*
 * Checks the share page for a game against a local ApiServer that is shared by the class and set
 * as the app's base URL. The test stores a game under one account, signs that account in, and
 * opens the share page from a bare activity through RoomNavigator. It asserts the started intent's
 * target, then waits for the game's name and checks the author text.
 */
package cn.seltarel.venus.module.share.game;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.core.main.api.ApiConfig;
import app.room.navigation.RoomNavigator;
import cn.seltarel.venus.KnownAccount;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ApiServer;
import server.State;

/** The share page of a published game shows its name and author from the server. */
@RunWith(RobolectricTestRunner.class)
public class ShareGameDetailActivityTest {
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
    public void showsThePublishedGame() throws Exception {
        State.Account me = KnownAccount.create(server, "13800000361", "分享者");
        // The game is saved directly in server state and its id is taken from the returned map.
        long id = (Long) server.state.saveGameTemplate(me, 4, "雾都谜案", "", "", List.of(), true).get("game_play_template_id");
        KnownAccount.signIn(server, me);

        // as the publish page's preview opens it
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RoomNavigator.INSTANCE.openShareGameDetail(from, 1L, id);
        // Read from the bare activity's shadow, because that activity is the context the navigator
        // started from.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(ShareGameDetailActivity.class.getName(), next.getComponent().getClassName());
        ShareGameDetailActivity share = Robolectric.buildActivity(ShareGameDetailActivity.class, next).setup().visible().get();
        View root = share.getWindow().getDecorView();
        // Polls until the server's game name appears anywhere in the window.
        await(() -> shows(root, "雾都谜案"));
        String authors = ((android.widget.TextView) root.findViewById(cn.seltarel.venus.R.id.share_game_author_txt)).getText().toString();
        // A contains check, so any label text around the author's name still passes, and the text
        // itself is the failure message.
        org.junit.Assert.assertTrue(authors, authors.contains("分享者"));
    }
}
