/*
 * Checks GamePublishActivity against a local ApiServer whose state each test seeds directly with a
 * draft. Each test creates an account, saves a draft for it, signs in, and opens the publish page
 * through RoomNavigator. It then drives the page's views and checks what the server stored. Pages
 * opened by open are collected in pages and torn down after every test, so a page left from one
 * test cannot react to the next test's events. The release tests expect the published version
 * under the draft's id plus one in gameTemplates.
 */
package cn.seltarel.venus.module.creator.ui.publish;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.room.navigation.RoomNavigator;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import cn.seltarel.venus.module.creator.ui.center.GameCreatorCenterActivity;
import cn.seltarel.venus.view.edittext.VenusEditText;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import server.State;

/** The publish page shows the saved draft; agreeing to the terms and releasing stores a published version on the server. */
@RunWith(RobolectricTestRunner.class)
public class GamePublishActivityTest {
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
     * JUnit makes a new instance for each test, so this list starts empty every time and holds
     * only that test's pages.
     */
    private final List<ActivityController<GamePublishActivity>> pages = new ArrayList<>();

    /** Opens a draft's publish page as the creator history page does. */
    private GamePublishActivity open(long id) {
        // A plain activity gives openGamePublish something to start from, and its shadow records
        // the intent that call starts.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RoomNavigator.INSTANCE.openGamePublish(from, 1L, id);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(GamePublishActivity.class.getName(), next.getComponent().getClassName());
        // setup() creates, starts and resumes the page, and visible() attaches its window; the
        // controller is kept so closePages can end it.
        pages.add(Robolectric.buildActivity(GamePublishActivity.class, next).setup().visible());
        return pages.get(pages.size() - 1).get();
    }

    /** Pages of a test are destroyed, so that they no longer take the events of the next one's. */
    @After
    public void closePages() {
        // Each page is taken through pause, stop and destroy in lifecycle order.
        pages.forEach(page -> page.pause().stop().destroy());
    }

    @Test
    public void publishesTheDraft() throws Exception {
        State.Account me = KnownAccount.create(server, "13800000351", "发布者");
        // a draft whose cover was uploaded earlier (the upload itself is an outside service)
        Map<String, Object> draft = server.state.saveGameTemplate(me, 9, "月夜古堡", "七人推理局", server.baseUrl() + "static/avatar/f1.png", List.of("推理", "古堡"), false);
        // The server stores the template id as a Long, hence the cast.
        long id = (Long) draft.get("game_play_template_id");
        KnownAccount.signIn(server, me);

        GamePublishActivity publish = open(id);
        View root = publish.getWindow().getDecorView();
        await(() -> shows(root, "月夜古堡") && shows(root, "七人推理局"));
        // a tag's remove icon takes it off the game
        RecyclerView tags = root.findViewById(R.id.publish_game_tags_rv);
        // Two labels give three children. After one removal the adapter holds two items, and only
        // 推理 is published, so one item is not a label.
        await(() -> tags.getChildCount() == 3);
        tags.getChildAt(1).findViewById(R.id.vIcoDel).performClick();
        await(() -> tags.getAdapter().getItemCount() == 2);

        // The terms are agreed to before publish is tapped, and the release button is pressed in
        // the dialog that follows.
        root.findViewById(R.id.publish_i_agree_schema_iv).performClick();
        root.findViewById(R.id.publish_txt).performClick();
        // Idling shows the release dialog before Screen.find searches for its button.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Screen.find(R.id.gameReleaseTxt).performClick();

        // The published copy is stored as a new template under id + 1, and the draft keeps its own
        // id.
        await(() -> server.state.gameTemplates.containsKey(id + 1));
        Map<String, Object> published = server.state.gameTemplates.get(id + 1);
        assertEquals("PUSH", published.get("push_status_enum"));
        assertEquals("月夜古堡", published.get("template_name"));
        // The type is stored as a Long, so it is compared with 9L.
        assertEquals(9L, published.get("game_play_type_id"));
        assertEquals(List.of("推理"), published.get("labels"));
        // its one author, without the page's blank "add author" tile
        assertEquals(1, ((com.google.gson.JsonArray) published.get("author_info_dto_list")).size());
        // the success dialog leads on to the creator center
        Screen.await(() -> {
            // Screen.find throws while the success dialog is not yet shown; returning false keeps
            // await polling.
            try {
                return Screen.find(R.id.gamePublishLaterTxt) != null;
            } catch (Exception e) {
                return false;
            }
        });
        Screen.find(R.id.gamePublishLaterTxt).performClick();
        // The creator center is started from the application context, so the intent is read from
        // the application's shadow.
        Intent center = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameCreatorCenterActivity.class.getName(), center.getComponent().getClassName());
    }

    /** A draft stored without authors lists the page's user; an author added and one removed are what is published. */
    @Test
    public void publishesTheAuthorsChangedOnThePage() throws Exception {
        State.Account me = KnownAccount.create(server, "13800000352", "主笔");
        State.Account co = KnownAccount.create(server, "13800000353", "合著");
        Map<String, Object> draft = server.state.saveGameTemplate(me, 9, "雾港", "四人局", server.baseUrl() + "static/avatar/f1.png", List.of("推理"), false);
        // Emptying the stored author list makes the page fill in its signed-in user.
        draft.put("author_info_dto_list", new ArrayList<>());
        long id = (Long) draft.get("game_play_template_id");
        KnownAccount.signIn(server, me);
        View root = open(id).getWindow().getDecorView();
        RecyclerView authors = root.findViewById(R.id.publish_game_author_rv);
        // The two children are the user's author row and the add tile.
        await(() -> shows(root, "主笔") && authors.getChildCount() == 2);

        // the add tile takes a co-author's social id
        authors.getChildAt(1).performClick();
        // Idling opens the input dialog where the co-author's uid is typed.
        ShadowLooper.idleMainLooper();
        ((VenusEditText) Screen.find(R.id.editGameContentEdt)).getEditTextView().setText(String.valueOf(co.uid));
        Screen.find(R.id.editGameConfirmTxt).performClick();
        // Three items: the user, the co-author and the add tile.
        await(() -> authors.getAdapter().getItemCount() == 3);
        // removing the page's user leaves the co-author and one add tile
        authors.getChildAt(0).findViewById(R.id.layout_creator_author_item_delete_tv).performClick();
        // Removing row 0, the user, leaves the co-author and the add tile.
        await(() -> authors.getAdapter().getItemCount() == 2);

        root.findViewById(R.id.publish_i_agree_schema_iv).performClick();
        root.findViewById(R.id.publish_txt).performClick();
        ShadowLooper.idleMainLooper();
        Screen.find(R.id.gameReleaseTxt).performClick();
        await(() -> server.state.gameTemplates.containsKey(id + 1));
        com.google.gson.JsonArray published = (com.google.gson.JsonArray) server.state.gameTemplates.get(id + 1).get("author_info_dto_list");
        assertEquals(1, published.size());
        // The one published author is matched by uid, so it must be the co-author and not the
        // page's user.
        assertEquals(co.uid, published.get(0).getAsJsonObject().get("uid").getAsLong());
    }

    /** Back with unsaved edits asks first: declining leaves without saving or opening anything, saving stores the edits. */
    @Test
    public void backAsksWhetherToSaveTheEdits() throws Exception {
        State.Account me = KnownAccount.create(server, "13800000354", "改稿人");
        Map<String, Object> draft = server.state.saveGameTemplate(me, 9, "旧名", "三人局", "", List.of(), false);
        long id = (Long) draft.get("game_play_template_id");
        KnownAccount.signIn(server, me);
        // Declining runs first, so the name is still 旧名 when the save round starts; in the other
        // order the first round would store 新名 and break the decline check.
        for (boolean save : new boolean[] {false, true}) {
            GamePublishActivity page = open(id);
            View root = page.getWindow().getDecorView();
            await(() -> shows(root, "旧名"));
            ((VenusEditText) root.findViewById(R.id.publish_game_name_edt)).getEditTextView().setText("新名");
            // The back button sits inside the page's title bar, so it is found through
            // publish_title.
            root.findViewById(R.id.publish_title).findViewById(R.id.btn_back).performClick();
            // Idling shows the save-or-leave dialog before one of its buttons is looked up.
            ShadowLooper.idleMainLooper();
            Screen.find(save ? R.id.publish_dialog_save_back_txt : R.id.publish_dialog_cancel_txt).performClick();
            await(page::isFinishing);
            // Leaving, with or without saving, must start no other page.
            assertNull(shadowOf(page).getNextStartedActivity());
            assertEquals(save ? "新名" : "旧名", server.state.gameTemplates.get(id).get("template_name"));
        }
    }

    /** A draft save that the server refuses shows the server's message. */
    @Test
    public void aRefusedDraftSaveShowsTheServersMessage() throws Exception {
        State.Account me = KnownAccount.create(server, "13800000355", "草稿人");
        Map<String, Object> draft = server.state.saveGameTemplate(me, 9, "残稿", "二人局", "", List.of(), false);
        KnownAccount.signIn(server, me);
        View root = open((Long) draft.get("game_play_template_id")).getWindow().getDecorView();
        await(() -> shows(root, "残稿"));
        // Changing the token on the server makes the app's stored token stale, so the server
        // refuses the save.
        me.token = "ended"; // the session has ended on the server
        // Earlier toasts are cleared so that only the refusal can satisfy the wait.
        ShadowToast.reset();
        // The title bar's right button saves the draft.
        root.findViewById(R.id.publish_title).findViewById(R.id.tv_right_title).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
