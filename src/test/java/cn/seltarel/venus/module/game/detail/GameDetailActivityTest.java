/*
 * Checks the game detail screen against a local ApiServer that is shared by the class and set as
 * the app's base URL before the test runs. The test stores a game with two roles for one account,
 * signs in as another account, and opens the detail through the deep-link router. It waits for the
 * server's texts to appear, then checks the play-count tag and each role's camp label, and prints
 * a screen capture. It then taps like and checks the new count on screen and in server state. A
 * second visit must read the like back. The class runs under Robolectric's native graphics mode.
 */
package cn.seltarel.venus.module.game.detail;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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

/** A game's detail (venus://game/detail) shows the server's game, author, roles and play count; a like is stored and seen on the next visit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDetailActivityTest {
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

    /**
     * Sends the link through DeepLinkRouter and reads the resulting intent from the application's
     * shadow. It asserts that the intent targets GameDetailActivity before building a visible
     * activity from it.
     */
    private static GameDetailActivity open(long id) {
        DeepLinkRouter.handleUrl("venus://game/detail?game_template_id=" + id, null);
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(GameDetailActivity.class, next).setup().visible().get();
    }

    @Test
    public void detailShowsTheGameAndStoresALike() throws Exception {
        State.Account author = KnownAccount.create(server, "13800000311", "作者甲");
        Map<String, Object> game = server.state.saveGameTemplate(author, 3, "月下古堡", "古堡里的一夜", "", List.of("推理", "阵营"), true);
        // The template map's id is read as a Long and becomes the link's game_template_id.
        long id = (Long) game.get("game_play_template_id");
        // its roles, one of each camp
        game.put("blood_clock_tower_game_update_dto", com.google.gson.JsonParser.parseString("{\"role_tab_dto\": {\"game_temp_identity_dto_list\": [{\"index\": 0, "
                + "\"game_role_info_dto_list\": [{\"role_id\": 1, \"role_name\": \"守夜人\", \"camp_label_enum\": \"GOOD\"},"
                + " {\"role_id\": 2, \"role_name\": \"夜魔\", \"camp_label_enum\": \"EVIL\"}]}]}}"));
        // The viewer is a different account from the author, and any like made from here on
        // belongs to that viewer.
        KnownAccount.signIn(server, KnownAccount.create(server, "13800000312", "玩家乙"));
        Application app = RuntimeEnvironment.getApplication();
        // Both count texts come from the same format resource the screen uses, with 0 and 1. The
        // checks therefore follow the resource text rather than a fixed string.
        String none = app.getString(R.string.creator_game_praise_count, 0L), one = app.getString(R.string.creator_game_praise_count, 1L);

        GameDetailActivity detail = open(id);
        View page = detail.getWindow().getDecorView();
        // Polls until all five texts are shown at once: title, author, tag, zero count and
        // description.
        await(() -> shows(page, "月下古堡") && shows(page, "作者甲") && shows(page, "推理") && shows(page, none) && shows(page, "古堡里的一夜"));
        // the first tag tells how many rooms play the game: none yet
        String played = ((TextView) ((ViewGroup) page.findViewById(R.id.gameDetailTagsFbl)).getChildAt(0)).getText().toString();
        // Passing the text as the failure message shows the actual tag if it does not end in zero.
        assertTrue(played, played.endsWith(" 0"));
        // each role tells its camp
        ViewGroup roles = page.findViewById(R.id.gameDetailRoleListLl);
        // One child for each role in the injected list. The GOOD role is expected first and the
        // EVIL role second, as they are listed.
        assertEquals(2, roles.getChildCount());
        assertEquals(app.getString(R.string.creator_camp_status_desc, app.getString(R.string.good_camp)),
                ((TextView) roles.getChildAt(0).findViewById(R.id.itemRoleIdentityTxt)).getText().toString());
        assertEquals(app.getString(R.string.creator_camp_status_desc, app.getString(R.string.evil_camp)),
                ((TextView) roles.getChildAt(1).findViewById(R.id.itemRoleIdentityTxt)).getText().toString());
        System.out.println(Screen.capture("game_detail"));
        page.findViewById(R.id.gameDetailLikeLl).performClick();
        await(() -> shows(page, one));
        // The server must hold exactly one praise under this game's id after the single tap.
        assertEquals(1, server.state.gamePraises.get(id).size());

        // a new visit reads the like back from the server
        View again = open(id).getWindow().getDecorView();
        // A new activity built from a fresh link shows the count of one and the selected praise
        // icon, both loaded from the server.
        await(() -> shows(again, "月下古堡") && shows(again, one) && again.findViewById(R.id.gameDetailPraiseIv).isSelected());
    }
}
