package cn.seltarel.venus.message.lantaren.rtc.room;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.blood.BloodGameManager;
import app.core.main.api.ApiConfig;
import app.im.notify.LantaRenManager;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import cn.seltarel.venus.message.lantaren.rtc.room.blood.BloodHomeActivity;
import cn.seltarel.venus.qchat.ui.StarScreensTest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import io.agora.rtc.RtcEngine;
import java.util.ArrayList;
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

/** A row of the blood list joins its room: the room screen shows the room's name and seats, and the player is a member on the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RTCRoomActivityTest {
    private static ApiServer server;
    /** The room screen the last openRoom opened. */
    private static RTCRoomActivity screen;
    /** The blood list the last openRoom opened the room from. */
    private static org.robolectric.android.controller.ActivityController<BloodHomeActivity> list;

    /** A published game's content: 4 townsfolk (the 铁匠 dealt with a fake role) and 2 demon roles, and a board for 5 players (4 townsfolk, 1 demon). */
    private static final String GAME = """
            {"role_tab_dto":{"game_temp_identity_dto_list":[
              {"index":1,"identity_name":"村民","identity_icon":"","camp_label_enum":"GOOD","already_added":1,"game_role_info_dto_list":[
                {"role_id":11,"role_name":"守夜人","belong_identity":"村民","belong_identity_index":1,"camp_label_enum":"GOOD"},
                {"role_id":12,"role_name":"书记员","belong_identity":"村民","belong_identity_index":1,"camp_label_enum":"GOOD"},
                {"role_id":13,"role_name":"铁匠","belong_identity":"村民","belong_identity_index":1,"camp_label_enum":"GOOD","config_fake_role":1},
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
    public void joiningFromTheListOpensTheRoom() throws Exception {
        State.Account me = KnownAccount.create(server, "13800000232", "玩家");
        long room = openRoom("13800000231", "周五夜局", me);
        await(() -> server.state.roomMembers(room).contains(me.uid));
        // a line typed into the room's input shows in its chat list
        screen.findViewById(R.id.chatInputView).performClick();
        await(() -> find(R.id.et_message) != null);
        ((cn.seltarel.venus.view.edittext.VenusEditText) find(R.id.et_message)).getEditTextView().setText("大家好");
        find(R.id.tv_send).performClick();
        await(() -> shows(screen.getWindow().getDecorView(), "大家好"));
        System.out.println(Screen.capture("voice_room"));
    }

    /** Tapping an empty seat takes it (goes on the mike) on the server, and the room's chat room gives the app the seat. */
    @Test
    public void tappingAnEmptySeatTakesIt() throws Exception {
        State.Account me = KnownAccount.create(server, "13800000242", "麦上人");
        long room = openRoom("13800000241", "麦位房", me);
        View seat = seat(screen.getWindow().getDecorView(), "3");
        seat.performClick();
        await(() -> me.uid == server.state.roomSeats.getOrDefault(room, Map.of()).getOrDefault(3, 0L));
        // the room's chat room hands the app the taken seat
        await(() -> app.im.notify.LantaRenManager.INSTANCE.getSeat(3).user != null
                && app.im.notify.LantaRenManager.INSTANCE.getSeat(3).user.uid == me.uid);
        // and the seat on screen shows the player
        await(() -> shows(seat, "麦上人"));
    }

    /** The owner picks another game in room settings: the room plays it on the server and the room shows it. */
    @Test
    public void pickingAGameInRoomSettingsShowsIt() throws Exception {
        State.Account me = KnownAccount.create(server, "13900001001", "设置人");
        long other = (Long) server.state.saveGameTemplate(me, 7, "暗夜古堡", "", "", List.of(), true).get("game_play_template_id");
        long room = openRoom(me, "设置房", me, null);
        TextView effect = screen.findViewById(R.id.tvGameEffect);
        await(() -> "血族之夜".contentEquals(effect.getText()));

        screen.findViewById(R.id.ivMore).performClick();
        await(() -> find(R.id.room_set_view) != null);
        find(R.id.room_set_view).performClick();
        await(() -> find(R.id.effectNameTv) != null && shows(find(R.id.effectNameTv), "血族之夜"));
        find(R.id.selectEffect).performClick();
        await(() -> find(R.id.rv_list) != null && row(find(R.id.rv_list), "暗夜古堡") != null);
        row(find(R.id.rv_list), "暗夜古堡").performClick();
        find(R.id.selectBt).performClick();
        await(() -> find(R.id.selectBt) == null && shows(find(R.id.effectNameTv), "暗夜古堡"));
        find(R.id.tv_right_title).performClick();

        await(() -> other == (Long) server.state.rooms.get(room).get("game_play_template_id"));
        await(() -> "暗夜古堡".contentEquals(effect.getText()) && find(R.id.effectNameTv) == null);
    }

    /**
     * A seated player turns their microphone off, then on again: their seat on the server and the RTC microphone
     * follow, and the room shows them silent, then speaking. Another player's own mute reaches this room as that seat
     * muted, and leaves this player's microphone on.
     */
    @Test
    public void mutingMySeatShowsItMuted() throws Exception {
        State.Account me = KnownAccount.create(server, "13900001012", "闭麦人");
        long room = openRoom("13900001011", "闭麦房", me);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO); // allowed before
        seat(screen.getWindow().getDecorView(), "3").performClick();
        await(() -> LantaRenManager.INSTANCE.getSelfSeat() != null && RtcEngine.recordingVolume() == 100);
        View noSay = screen.findViewById(R.id.noSayView);
        assertEquals(View.GONE, noSay.getVisibility());
        screen.findViewById(R.id.viewSay).performClick();
        await(() -> server.state.roomSeatMuteLocal.getOrDefault(room, java.util.Set.of()).contains(3));
        await(() -> noSay.getVisibility() == View.VISIBLE && RtcEngine.recordingVolume() == 0);

        screen.findViewById(R.id.viewSay).performClick();
        await(() -> !server.state.roomSeatMuteLocal.get(room).contains(3));
        await(() -> noSay.getVisibility() == View.GONE && RtcEngine.recordingVolume() == 100);

        State.Account other = KnownAccount.create(server, "13702000001", "邻座");
        call(other, "POST", "api/auth/voice/room/mike", "{\"record_id\":" + room + ",\"mike\":5,\"operate_type\":\"UP\"}");
        call(other, "POST", "api/auth/voice/room/mike", "{\"record_id\":" + room + ",\"mike\":5,\"operate_type\":\"MUTE\"}");
        await(() -> LantaRenManager.INSTANCE.getSeat(5).isMuteLocal() && !LantaRenManager.INSTANCE.getSeat(5).isMute());
        assertEquals(100, RtcEngine.recordingVolume());

        // a seat the room muted keeps its speak button from switching the microphone
        call(server.state.byPhone("13900001011"), "POST", "api/auth/voice/room/mike", "{\"record_id\":" + room + ",\"mike\":3,\"operate_type\":\"MUTE\"}");
        await(() -> noSay.getVisibility() == View.VISIBLE && RtcEngine.recordingVolume() == 0);
        screen.findViewById(R.id.viewSay).performClick();
        assertEquals(screen.getString(R.string.seat_is_muted), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * In a room made from a published game with five other players seated, the seat-0 player starts the game, the
     * roles are dealt (the storyteller picks the fake role of a role that has one) and confirmed, a vote is held and its result shows, and ending the game shows the winner; each
     * step is stored on the server.
     */
    @Test
    public void theStorytellerPlaysAGame() throws Exception {
        State.Account me = KnownAccount.create(server, "13900003001", "说书人");
        long room = openRoom(KnownAccount.create(server, "13900003000", "房主"), "钟声夜", me, GAME);

        // the player takes seat 0, five others take seats 1-5 from their phones
        ((ViewGroup) screen.findViewById(R.id.host_mike)).getChildAt(0).performClick();
        await(() -> LantaRenManager.INSTANCE.getSelfSeat() != null && LantaRenManager.INSTANCE.getSelfSeat().index == 0);
        List<State.Account> players = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            players.add(KnownAccount.create(server, "1390000300" + (i + 1), "玩家" + i));
            call(players.get(i - 1), "POST", "api/auth/voice/room/mike", "{\"record_id\":" + room + ",\"mike\":" + i + ",\"operate_type\":\"UP\"}");
        }
        // six seated, and the room shows its game
        await(() -> LantaRenManager.INSTANCE.getAvailableSeatCount() == 6 && shows(screen.getWindow().getDecorView(), "血族之夜"));

        // start: the game is stored with the five players, and the roles are dealt at random from the board
        screen.findViewById(R.id.hostPlayView).performClick();
        await(() -> server.state.roomGames.containsKey(room) && view(R.id.random_roles) != null);
        Map<String, Object> played = server.state.roomGames.get(room);
        assertEquals(5, ((Map<?, ?>) played.get("players")).size());
        view(R.id.random_roles).performClick();
        view(R.id.confirm_button).performClick();
        // the 铁匠 dealt has a fake role: the dialog offers the one role not dealt, the storyteller picks it
        await(() -> view(R.id.roles_list) != null && ((RecyclerView) view(R.id.roles_list)).getChildCount() == 1);
        View fake = ((RecyclerView) view(R.id.roles_list)).getChildAt(0);
        String fakeName = ((TextView) fake.findViewById(R.id.tvRole)).getText().toString();
        fake.performClick();
        view(R.id.tvConfirm).performClick();
        await(() -> "PLAYING".equals(played.get("status")) && BloodGameManager.INSTANCE.getMikeRole(5) != null
                && BloodGameManager.INSTANCE.getGameProgress().pg == 2);
        assertEquals(5, ((List<?>) played.get("roles")).size());
        Map<?, ?> smith = ((List<Map<?, ?>>) played.get("roles")).stream()
                .filter(r -> "铁匠".equals(((Map<?, ?>) r.get("role")).get("name"))).findFirst().get();
        assertEquals(fakeName, ((Map<?, ?>) smith.get("fake_role")).get("name"));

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

    /** A seated player backs out of the room to the list, whose mini entry's close leaves the room: the seat is free on the server, without the player's own mute. */
    @Test
    public void closingTheMiniEntryLeavesTheRoom() throws Exception {
        State.Account me = KnownAccount.create(server, "13900002002", "过客");
        long room = openRoom("13900002001", "迷你房", me);
        seat(screen.getWindow().getDecorView(), "3").performClick();
        await(() -> me.uid == server.state.roomSeats.get(room).getOrDefault(3, 0L) && LantaRenManager.INSTANCE.getSelfSeat() != null);
        screen.findViewById(R.id.viewSay).performClick(); // the player's mike off
        await(() -> server.state.roomSeatMuteLocal.get(room).contains(3));
        screen.findViewById(cn.seltarel.venus.R.id.backIv).performClick();
        list.pause().resume(); // back on the list, which shows the mini entry
        list.get().getWindow().getDecorView().findViewById(cn.seltarel.venus.R.id.ivClose).performClick();
        await(() -> !server.state.roomSeats.get(room).containsValue(me.uid) && !server.state.roomMembers(room).contains(me.uid));
        assertTrue(server.state.roomSeatMuteLocal.get(room).isEmpty()); // the mute left with the seat
        await(() -> list.get().getWindow().getDecorView().findViewById(cn.seltarel.venus.R.id.ivClose) == null);
    }

    /** The online list shows the player, a seat's card shows the host on it, and reporting the host from the card is stored. */
    @Test
    public void roomMenusShowMembersCardAndReport() throws Exception {
        State.Account me = KnownAccount.create(server, "13900002012", "看客");
        long room = openRoom("13900002011", "菜单房", me);
        State.Account host = server.state.byPhone("13900002011");
        call(host, "POST", "api/auth/voice/room/mike", "{\"record_id\":" + room + ",\"mike\":5,\"operate_type\":\"UP\"}"); // the host's app takes seat 5
        View seat = seat(screen.getWindow().getDecorView(), "5");
        await(() -> shows(seat, "房主"));

        screen.findViewById(cn.seltarel.venus.R.id.onlineTv).performClick();
        await(() -> shows(view(cn.seltarel.venus.R.id.rv_list), "看客"));

        seat.performClick();
        await(() -> shows(view(cn.seltarel.venus.R.id.nick_tv), "房主"));
        view(cn.seltarel.venus.R.id.report_tv).performClick();
        await(() -> view(cn.seltarel.venus.R.id.flexReasonLayout) != null);
        View report = view(cn.seltarel.venus.R.id.flexReasonLayout).getRootView();
        ((ViewGroup) report.findViewById(cn.seltarel.venus.R.id.flexReasonLayout)).getChildAt(0).performClick();
        report.findViewById(cn.seltarel.venus.R.id.tvOk).performClick();
        await(() -> server.state.reports.stream().anyMatch(r -> String.valueOf(host.uid).equals(r.get("reported_uid"))));
    }

    /** With 51 guests in the room after the player, the online list shows a page of 50; pulling up at its end shows the rest. */
    @Test
    public void pullingUpTheOnlineListLoadsTheGuestsPastAPage() throws Exception {
        State.Account me = KnownAccount.create(server, "13900002022", "看客");
        openRoom("13900002021", "满座房", me);
        for (int i = 1; i <= 51; i++) { // each guest's phone enters the room's chat room
            State.Account guest = server.state.create();
            NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(guest.uid), "token"));
            EnterChatRoomData enter = new EnterChatRoomData(LantaRenManager.INSTANCE.getCurrentRoom().getChatRoomId());
            enter.setNick("游客" + i);
            enter.setExtension(Map.of("user", Map.of("uid", guest.uid)));
            NIMClient.getService(ChatRoomService.class).enterChatRoomEx(enter, 1);
        }
        app.im.message.ImSdkManager.loginIm(null); // the player's phone again

        screen.findViewById(R.id.onlineTv).performClick();
        await(() -> view(R.id.rv_list) != null && shows(laidOut(lastRows(view(R.id.rv_list).getRootView())), "游客49"));
        View pull = laidOut(lastRows(view(R.id.rv_list).getRootView())).findViewById(R.id.pull_refresh);
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 250}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], 100, touch[1], 0)); // a finger pulls the list's end up
        }
        await(() -> shows(laidOut(lastRows(pull.getRootView())), "游客51"));
    }

    /** The room's share dialog sends the room card to a friend and to a star channel, and each receiver's card opens the room. */
    @Test
    public void sharingTheRoomToAFriendAndAStarChannel() throws Exception {
        State.Account me = KnownAccount.create(server, "13703000011", "分享人");
        State.Account friend = KnownAccount.create(server, "13703000012", "好友甲");
        server.state.setFollow(me.uid, friend.uid, true);
        server.state.setFollow(friend.uid, me.uid, true);
        long star = ((Number) server.state.createStar(friend, "房友星", "", "").get("server_id")).longValue();
        server.state.joinStar(star, me.uid);
        server.state.addStarChannel(star, friend.uid, "茶室");
        long room = openRoom("13703000010", "分享房", me);
        app.im.message.ImSdkManager.loginQChat(null); // the QChat login the chat service makes
        screen.findViewById(R.id.shareView).performClick();
        await(() -> find(R.id.view_pager) != null);
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) find(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // the friend tab: the friend's invite button
        pager.setCurrentItem(1);
        await(() -> row(laidOut(pager.getRootView()), "好友甲") != null);
        row(pager.getRootView(), "好友甲").findViewById(R.id.choice_user_status).performClick();
        // the star channel tab: the star's row opens its channels, the channel's invite button
        pager.setCurrentItem(2);
        await(() -> row(laidOut(pager.getRootView()), "房友星") != null);
        View starRow = row(pager.getRootView(), "房友星");
        starRow.findViewById(R.id.user_avatar).performClick();
        await(() -> row(laidOut(starRow).findViewById(R.id.rv_sub_list), "茶室") != null);
        View hall = row(starRow.findViewById(R.id.rv_sub_list), "茶室");
        hall.findViewById(R.id.choice_user_status).performClick();
        await(() -> shows(hall, "已邀请"));
        LantaRenManager.INSTANCE.leaveRoom(true); // the sharer's phone leaves, so the receivers' taps join the room

        KnownAccount.signIn(server, friend);
        app.im.message.ImSdkManager.loginIm(null);
        app.im.message.ImSdkManager.loginQChat(null);
        app.route.RouteNavigator.openSingleChat("分享人", "", String.valueOf(me.uid), me.uid); // as the Message tab's row
        View chat = Robolectric.buildActivity(cn.seltarel.venus.message.singlechat.SingleChatExActivity.class, shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()).setup().visible().get().getWindow().getDecorView();
        opensRoom(chat, room);
        // the Home tab's star page, the channel's row
        opensRoom(StarScreensTest.openChannel(StarScreensTest.starPage(star, "房友星"), "茶室").getWindow().getDecorView(), room);
    }

    /** Taps the room card the screen shows: the room screen opens on that room. */
    static void opensRoom(View screen, long room) throws Exception {
        await(() -> laidOut(screen).findViewById(R.id.game_voice_room_cl) != null);
        screen.findViewById(R.id.game_voice_room_cl).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RTCRoomActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(room, open.getLongExtra("room_id", 0));
    }

    /** Creates a host's room, signs the player in and opens the room from the blood list; returns the room id. */
    static long openRoom(String hostPhone, String name, State.Account me) throws Exception {
        return openRoom(KnownAccount.create(server, hostPhone, "房主"), name, me, null);
    }

    /** Opens the host's room (its game with this content, BloodClockTowerGameUpdateBean JSON, when not null) for the player (the host, or another). */
    static long openRoom(State.Account host, String name, State.Account me, String content) throws Exception {
        fresh(app.im.notify.LantaRenManager.class, "liveRecords");
        fresh(app.remote.api.LantaRenJoinHelper.class, "joinModel");
        Map<String, Object> game = server.state.saveGameTemplate(host, 1, "血族之夜", "", "", List.of(), true);
        if (content != null) {
            game.put("blood_clock_tower_game_update_dto", com.google.gson.JsonParser.parseString(content).getAsJsonObject());
        }
        Map<String, Object> room = server.state.createRoom(host, name, (Long) game.get("game_play_template_id"), "");
        KnownAccount.signIn(server, me);
        cn.seltarel.venus.MainApplication.getAppContext().initUserProvider(); // the IM setup the app runs once its terms are accepted
        app.im.message.ImSdkManager.loginIm(null); // the IM login the main screen makes

        DeepLinkRouter.handleUrl("venus://room/blood_list", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        list = Robolectric.buildActivity(BloodHomeActivity.class, next).setup().visible();
        View root = list.get().getWindow().getDecorView();
        await(() -> shows(laidOut(lastRows(root)), name));
        row(root, name).performClick();

        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RTCRoomActivity.class.getName(), open.getComponent().getClassName());
        screen = Robolectric.buildActivity(RTCRoomActivity.class, open).setup().visible().get();
        View roomRoot = screen.getWindow().getDecorView();
        await(() -> shows(roomRoot, name) && shows(roomRoot, "上麦"));
        return (Long) room.get("room_id");
    }

    /** Screen.find: the view with this id in the topmost window that has one, or null. */
    static View find(int id) {
        try {
            return Screen.find(id);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text view showing exactly the text in the topmost window that has one (a dialog's menu item), or null. */
    public static View shown(String text) {
        try {
            List<View> roots = Screen.roots();
            for (int i = roots.size() - 1; i >= 0; i--) {
                View view = withText(roots.get(i), text);
                if (view != null) {
                    return view;
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View r = withText(((ViewGroup) view).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The seat (its item view) whose number label shows the text. */
    public static View seat(View view, String number) {
        if (view.getId() == cn.seltarel.venus.R.id.f_seat_index && number.contentEquals(((android.widget.TextView) view).getText())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View r = seat(((ViewGroup) view).getChildAt(i), number);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Scrolls each list to its last row (the newest rooms come last); returns the view. */
    static View lastRows(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lastRows(((ViewGroup) view).getChildAt(i));
            }
        }
        return view;
    }

    /** The list row (a child of the RecyclerView) that shows the text. */
    static View row(View view, String text) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return ((ViewGroup) view).getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View r = row(((ViewGroup) view).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /**
     * Builds the room model the app keeps process-wide anew: built once, it keeps the Retrofit (base URL) of whichever
     * test server was up then, as a fresh process would not.
     */
    static void fresh(Class<?> holder, String field) throws Exception {
        java.lang.reflect.Field f = holder.getDeclaredField(field);
        java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
        unsafe.putObject(unsafe.staticFieldBase(f), unsafe.staticFieldOffset(f), new app.lantaren.room.LantaRenModel());
    }

    /** The view with this id in the topmost window that has one (its window laid out), or null. */
    static View view(int id) {
        try {
            View view = Screen.find(id);
            if (view != null) {
                laidOut(view.getRootView());
            }
            return view;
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

    /** The window's root laid out as a frame would (a list filled since the last frame gets its rows). */
    static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        return root;
    }
}
