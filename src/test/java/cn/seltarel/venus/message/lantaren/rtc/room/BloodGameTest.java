package cn.seltarel.venus.message.lantaren.rtc.room;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.blood.BloodGameManager;
import app.core.main.api.ApiConfig;
import app.im.notify.LantaRenManager;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import cn.seltarel.venus.message.lantaren.rtc.room.blood.BloodHomeActivity;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/** J30: the seat-0 player of a blood room plays a game: start, roles dealt and confirmed, a vote and its result, the winner. */
@RunWith(RobolectricTestRunner.class)
public class BloodGameTest {
    private static ApiServer server;

    /** A published game's content: 4 townsfolk and 2 demon roles, and a board for 5 players (4 townsfolk, 1 demon). */
    private static final String GAME = """
            {"role_tab_dto":{"game_temp_identity_dto_list":[
              {"index":1,"identity_name":"村民","identity_icon":"","camp_label_enum":"GOOD","already_added":1,"game_role_info_dto_list":[
                {"role_id":11,"role_name":"守夜人","belong_identity":"村民","belong_identity_index":1,"camp_label_enum":"GOOD"},
                {"role_id":12,"role_name":"书记员","belong_identity":"村民","belong_identity_index":1,"camp_label_enum":"GOOD"},
                {"role_id":13,"role_name":"铁匠","belong_identity":"村民","belong_identity_index":1,"camp_label_enum":"GOOD"},
                {"role_id":14,"role_name":"厨师","belong_identity":"村民","belong_identity_index":1,"camp_label_enum":"GOOD"}]},
              {"index":2,"identity_name":"恶魔","identity_icon":"","camp_label_enum":"EVIL","already_added":1,"game_role_info_dto_list":[
                {"role_id":21,"role_name":"夜魔","belong_identity":"恶魔","belong_identity_index":2,"camp_label_enum":"EVIL"},
                {"role_id":22,"role_name":"毒师","belong_identity":"恶魔","belong_identity_index":2,"camp_label_enum":"EVIL"}]}]},
             "global_config_tab_dto":{"status_config_dto_list":[],"game_number_config_dto_list":[
              {"game_number_enum":"FIVE","game_number_desc":"5人","game_number_sum":5,"enable_type":1,"count_config_dto_list":[
                {"index":1,"count":4,"identity_name":"村民","camp_label_enum":"GOOD"},
                {"index":2,"count":1,"identity_name":"恶魔","camp_label_enum":"EVIL"}]}]},
             "action_sequence_tab_dto":[]}
            """;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class).logout();
        server.stop();
    }

    @Test
    public void theStorytellerPlaysAGame() throws Exception {
        State.Account owner = KnownAccount.create(server, "13900003000", "房主");
        Map<String, Object> game = server.state.saveGameTemplate(owner, 1, "五人局", "", "", List.of(), true);
        game.put("blood_clock_tower_game_update_dto", JsonParser.parseString(GAME).getAsJsonObject());
        long room = (Long) server.state.createRoom(owner, "钟声夜", (Long) game.get("game_play_template_id"), "").get("room_id");
        State.Account me = KnownAccount.create(server, "13900003001", "说书人");
        RTCRoomActivity screen = openRoom(me, "钟声夜");

        // the player takes seat 0, five others take seats 1-5 from their phones
        ((ViewGroup) screen.findViewById(R.id.host_mike)).getChildAt(0).performClick();
        await(() -> LantaRenManager.INSTANCE.getSelfSeat() != null && LantaRenManager.INSTANCE.getSelfSeat().index == 0);
        List<State.Account> players = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            players.add(KnownAccount.create(server, "1390000300" + (i + 1), "玩家" + i));
            call(players.get(i - 1), "POST", "api/auth/voice/room/mike", "{\"record_id\":" + room + ",\"mike\":" + i + ",\"operate_type\":\"UP\"}");
        }
        // six seated, and the room shows its game
        await(() -> LantaRenManager.INSTANCE.getAvailableSeatCount() == 6 && shows(screen.getWindow().getDecorView(), "五人局"));

        // start: the game is stored with the five players, and the roles are dealt at random from the board
        screen.findViewById(R.id.hostPlayView).performClick();
        await(() -> server.state.roomGames.containsKey(room) && view(R.id.random_roles) != null);
        Map<String, Object> played = server.state.roomGames.get(room);
        assertEquals(5, ((Map<?, ?>) played.get("players")).size());
        view(R.id.random_roles).performClick();
        view(R.id.confirm_button).performClick();
        await(() -> "PLAYING".equals(played.get("status")) && BloodGameManager.INSTANCE.getMikeRole(5) != null
                && BloodGameManager.INSTANCE.getGameProgress().pg == 2);
        assertEquals(5, ((List<?>) played.get("roles")).size());

        // a vote on the player of seat 1: every player votes from its phone, and the result shows
        screen.findViewById(R.id.hostPlayView).performClick();
        await(() -> view(R.id.votingView) != null);
        view(R.id.votingView).performClick();
        await(() -> view(R.id.user_list) != null && ((RecyclerView) view(R.id.user_list)).getChildCount() == 5);
        ((RecyclerView) view(R.id.user_list)).getChildAt(0).performClick();
        view(R.id.vote_bt).performClick();
        List<Map<String, Object>> votes = (List<Map<String, Object>>) played.get("votes");
        await(() -> votes.size() == 1);
        assertEquals(players.get(0).uid, votes.get(0).get("target_uid"));
        for (State.Account player : players) {
            call(player, "PUT", "api/auth/voice/room/game/xrzl/vote", "{\"game_record_id\":" + played.get("game_record_id")
                    + ",\"round\":0,\"target_uid\":" + players.get(0).uid + "}");
        }
        String agreed = screen.getString(R.string.blood_vote_agree, 5, 1);
        await(() -> view(R.id.result_title_tv) != null && shows(view(R.id.result_title_tv), agreed));
        assertEquals(true, votes.get(0).get("closed"));

        // the end: the good side wins
        screen.findViewById(R.id.hostPlayView).performClick();
        await(() -> view(R.id.closeGameView) != null);
        view(R.id.closeGameView).performClick();
        await(() -> view(R.id.winSideGood) != null);
        view(R.id.winSideGood).performClick();
        view(R.id.btIv).performClick();
        String won = screen.getString(R.string.good_win);
        await(() -> view(R.id.win_tv) != null && shows(view(R.id.win_tv), won));
        assertEquals("OVER", played.get("status"));
        assertEquals("GOOD", played.get("victory"));
        System.out.println(Screen.capture("blood_game_won"));
    }

    /** Signs the player in and opens the room from the blood list, as RTCRoomActivityTest does. */
    static RTCRoomActivity openRoom(State.Account me, String name) throws Exception {
        KnownAccount.signIn(server, me);
        cn.seltarel.venus.MainApplication.getAppContext().initUserProvider();
        app.im.message.ImSdkManager.loginIm(null);
        DeepLinkRouter.handleUrl("venus://room/blood_list", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View list = Robolectric.buildActivity(BloodHomeActivity.class, next).setup().visible().get().getWindow().getDecorView();
        await(() -> shows(list, name));
        RTCRoomActivityTest.row(list, name).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RTCRoomActivity screen = Robolectric.buildActivity(RTCRoomActivity.class, open).setup().visible().get();
        await(() -> shows(screen.getWindow().getDecorView(), name) && shows(screen.getWindow().getDecorView(), "上麦"));
        return screen;
    }

    /** The view with this id in the topmost window that has one (Screen.find), or null. */
    static View view(int id) {
        try {
            return Screen.find(id);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Another player's phone calls the server with its token. */
    static void call(State.Account as, String method, String path, String json) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.baseUrl() + path).header("token", as.token)
                .method(method, okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, body.contains("\"code\":1000"));
        }
    }
}
