/*
 * Drives the room background history screen against a local ApiServer. Backgrounds are seeded for
 * one room, plus one for the next room id, and the screen is opened by its route for the first
 * room. The tests then check the grid, deleting a picked upload, and select-all after edit mode is
 * left and entered again. openHistory builds the activity from the intent the route starts, so
 * each test gets the screen the route opens.
 */
package cn.seltarel.venus.message.lantaren;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import server.State;

/** The room background history (/chat/voice_room_bg) shows the room's uploads; one picked in edit mode is deleted on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LantaRenBgHistoryActivityTest {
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
    public void historyShowsUploadsAndDeletesThePickedOne() throws Exception {
        State.Account owner = KnownAccount.create(server, "13800000281", "房主");
        // createRoom returns a map, and its room_id is the id the backgrounds are stored under.
        long room = (Long) server.state.createRoom(owner, "我的房间", 0, "").get("room_id");
        server.state.addRoomBackground(room, server.baseUrl() + "static/avatar/m1.png");
        server.state.addRoomBackground(room, server.baseUrl() + "static/avatar/m2.png");
        // This background belongs to room + 1, so the grid is expected to show only the two for
        // this room.
        server.state.addRoomBackground(room + 1, server.baseUrl() + "static/avatar/m3.png");
        KnownAccount.signIn(server, owner);

        LantaRenBgHistoryActivity history = openHistory(room);
        RecyclerView grid = history.findViewById(R.id.rv_list);
        // Both the adapter count and the child count must reach 2, so the rows are laid out before
        // the capture.
        await(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);
        System.out.println(Screen.capture("bg_history"));

        // edit, pick the first upload, delete and confirm
        history.findViewById(R.id.tv_right_title).performClick();
        await(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        history.findViewById(R.id.tv_delete).performClick();
        // Runs queued main-thread work so the confirm dialog is showing before it is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Three backgrounds were stored. Deleting one leaves 2 on the server and 1 in this room's
        // grid.
        await(() -> server.state.roomBackgrounds.size() == 2 && grid.getAdapter().getItemCount() == 1);
        // m2 is now the first stored entry, so the deleted upload was m1, the first grid row.
        assertEquals(server.baseUrl() + "static/avatar/m2.png", server.state.roomBackgrounds.get(0).get("url"));
    }

    /** After edit mode was left and entered again, 全选 still picks every upload. */
    @Test
    public void selectAllPicksEveryUploadWhenEditingAgain() throws Exception {
        State.Account owner = KnownAccount.create(server, "13800000282", "房主");
        long room = (Long) server.state.createRoom(owner, "我的房间", 0, "").get("room_id");
        server.state.addRoomBackground(room, server.baseUrl() + "static/avatar/m1.png");
        server.state.addRoomBackground(room, server.baseUrl() + "static/avatar/m2.png");
        KnownAccount.signIn(server, owner);

        LantaRenBgHistoryActivity history = openHistory(room);
        RecyclerView grid = history.findViewById(R.id.rv_list);
        // At least two rows are needed before editing starts.
        await(() -> grid.getAdapter().getItemCount() >= 2);

        history.findViewById(R.id.tv_right_title).performClick(); // edit
        history.findViewById(R.id.tv_all).performClick();
        history.findViewById(R.id.tv_right_title).performClick(); // cancel
        history.findViewById(R.id.tv_right_title).performClick(); // edit again
        history.findViewById(R.id.tv_all).performClick();
        // An enabled delete button is taken as the sign that the second select-all picked the
        // uploads after the cancel.
        assertTrue(history.findViewById(R.id.tv_delete).isEnabled());
    }

    /** The room's background history, opened by its route. */
    private static LantaRenBgHistoryActivity openHistory(long room) {
        Bundle args = new Bundle();
        // The route passes the room id under "room_id", and the activity gets it through the
        // started intent.
        args.putLong("room_id", room);
        RouteNavigator.navigate("/chat/voice_room_bg", args);
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LantaRenBgHistoryActivity.class, next).setup().visible().get();
    }
}
