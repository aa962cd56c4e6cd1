/*
 * Checks the creator center and the history page against a local ApiServer whose in-memory state
 * is seeded directly. The author gets two versions of game type 7, one published and one draft,
 * plus a draft of type 8, and is signed in only after the seeding. The test follows the center's
 * deep link and waits until each game shows its latest version. It then opens the first game's
 * history, deletes the draft through the long-press popup, and waits for the server and then the
 * page to drop it.
 */
package cn.seltarel.venus.module.creator.ui.center;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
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

/** The creator center (venus://game/produce_center) lists the author's games; a game's history shows its versions, and a draft deleted there is gone from the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameCreatorCenterActivityTest {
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
    public void centerListsGamesAndHistoryDeletesADraft() throws Exception {
        State.Account author = KnownAccount.create(server, "13800000321", "作者");
        // The last argument marks this first version of type 7 as published; the next call adds a
        // draft of the same type.
        server.state.saveGameTemplate(author, 7, "血族之夜", "", "", List.of("推理"), true);
        // The returned map is kept so the draft's id can be checked after the delete.
        Map<String, Object> draft = server.state.saveGameTemplate(author, 7, "血族之夜二", "", "", List.of(), false);
        server.state.saveGameTemplate(author, 8, "古堡疑云", "", "", List.of(), false);
        // Signing in comes after the seeding, so the center's first load already sees all three
        // templates.
        KnownAccount.signIn(server, author);

        Application app = RuntimeEnvironment.getApplication();
        DeepLinkRouter.handleUrl("venus://game/produce_center", null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameCreatorCenterActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the activity to a window, so its decor view holds the whole page for
        // shows to search.
        GameCreatorCenterActivity center = Robolectric.buildActivity(GameCreatorCenterActivity.class, next).setup().visible().get();
        View root = center.getWindow().getDecorView();
        // each game shows its latest version
        await(() -> shows(root, "血族之夜二") && shows(root, "古堡疑云"));
        // Only the latest version of type 7 appears in the center, so the published name must be
        // absent.
        assertFalse(shows(root, "血族之夜"));

        RecyclerView games = root.findViewById(R.id.creator_template_rv);
        // Row 0 is opened; the history that follows shows both type 7 versions, so it is that
        // game.
        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The history page is started from the center, so the intent is taken from the center's
        // shadow.
        Intent open = shadowOf(center).getNextStartedActivity();
        GameCreatorHistoryActivity history = Robolectric.buildActivity(GameCreatorHistoryActivity.class, open).setup().visible().get();
        View page = history.getWindow().getDecorView();
        // The section labels are read from resources, so the check follows the app's own strings.
        String published = app.getString(R.string.creator_label_published), drafts = app.getString(R.string.creator_label_draft);
        await(() -> shows(page, published) && shows(page, "血族之夜") && shows(page, drafts) && shows(page, "血族之夜二"));
        System.out.println(Screen.capture("creator_history"));

        // rows, newest first: draft header, the draft, published header, the published version; a long press on the draft offers delete
        RecyclerView rows = page.findViewById(R.id.historyList);
        // Position 1 is the draft row, just below the draft header.
        rows.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        // Idling the main looper shows the long-press popup before its delete item is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Screen.find(R.id.operatorRoleDeleteTxt).performClick();
        // The server is checked first, by the draft's Long id, and then the page is checked for
        // having refreshed without it.
        await(() -> !server.state.gameTemplates.containsKey((Long) draft.get("game_play_template_id")));
        await(() -> !shows(page, "血族之夜二"));
    }
}
