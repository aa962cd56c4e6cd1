package cn.seltarel.venus.message.lantaren.rtc.room;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import app.core.main.api.ApiConfig;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import cn.seltarel.venus.message.lantaren.rtc.room.blood.BloodHomeActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.ApiServer;
import server.State;

/** J25, J26: the room's mini entry and in-room menus, in the room the blood list opens. */
@RunWith(RobolectricTestRunner.class)
public class RoomMenusTest {
    private static ApiServer server;
    private static ActivityController<BloodHomeActivity> list;
    private static ActivityController<RTCRoomActivity> room;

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

    /** J25: a seated player backs out of the room to the list, whose mini entry's close leaves the room: the seat is free on the server. */
    @Test
    public void closingTheMiniEntryLeavesTheRoom() throws Exception {
        State.Account me = KnownAccount.create(server, "13900002002", "过客");
        long id = openRoom("13900002001", "迷你房", me);
        RTCRoomActivityTest.seat(room.get().getWindow().getDecorView(), "3").performClick();
        await(() -> me.uid == server.state.roomSeats.get(id).getOrDefault(3, 0L));

        room.get().findViewById(R.id.backIv).performClick();
        room.pause();
        list.resume(); // back on the list, which shows the mini entry
        room.stop().destroy();
        View close = list.get().getWindow().getDecorView().findViewById(R.id.ivClose);
        close.performClick();
        await(() -> !server.state.roomSeats.get(id).containsValue(me.uid) && !server.state.roomMembers(id).contains(me.uid));
        await(() -> list.get().getWindow().getDecorView().findViewById(R.id.ivClose) == null);
    }

    /** J26: the online list shows the player, a seat's card shows the host on it, and reporting the host from the card is stored. */
    @Test
    public void roomMenusShowMembersCardAndReport() throws Exception {
        State.Account me = KnownAccount.create(server, "13900002012", "看客");
        long id = openRoom("13900002011", "菜单房", me);
        State.Account host = server.state.byPhone("13900002011");
        call(host, "POST", "api/auth/voice/room/mike?record_id=" + id + "&mike=5&operate_type=UP"); // the host's app takes seat 5
        View seat = RTCRoomActivityTest.seat(room.get().getWindow().getDecorView(), "5");
        await(() -> shows(seat, "房主"));

        room.get().findViewById(R.id.onlineTv).performClick();
        await(() -> shows(top(R.id.rv_list), "看客"));

        seat.performClick();
        await(() -> shows(top(R.id.nick_tv), "房主"));
        top(R.id.report_tv).performClick();
        await(() -> top(R.id.flexReasonLayout) != null);
        View report = top(R.id.flexReasonLayout).getRootView();
        ((ViewGroup) report.findViewById(R.id.flexReasonLayout)).getChildAt(0).performClick();
        report.findViewById(R.id.tvOk).performClick();
        await(() -> server.state.reports.stream().anyMatch(r -> String.valueOf(host.uid).equals(r.get("reported_uid"))));
    }

    /** Creates a host's room, signs the player in and opens the room from the blood list; returns the room id. */
    static long openRoom(String hostPhone, String name, State.Account me) throws Exception {
        State.Account host = KnownAccount.create(server, hostPhone, "房主");
        Map<String, Object> game = server.state.saveGameTemplate(host, 1, "血族之夜", "", "", List.of(), true);
        Map<String, Object> r = server.state.createRoom(host, name, (Long) game.get("game_play_template_id"), "");
        KnownAccount.signIn(server, me);
        cn.seltarel.venus.MainApplication.getAppContext().initUserProvider(); // the IM setup the app runs once its terms are accepted
        app.im.message.ImSdkManager.loginIm(null); // the IM login the main screen makes

        DeepLinkRouter.handleUrl("venus://room/blood_list", null);
        list = Robolectric.buildActivity(BloodHomeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible();
        View root = list.get().getWindow().getDecorView();
        await(() -> shows(root, name));
        RTCRoomActivityTest.row(root, name).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        list.pause();
        room = Robolectric.buildActivity(RTCRoomActivity.class, open).setup().visible();
        View roomRoot = room.get().getWindow().getDecorView();
        await(() -> shows(roomRoot, name) && shows(roomRoot, "上麦"));
        return (Long) r.get("room_id");
    }

    /** The view with this id in the topmost window that has one (its window laid out, as a frame would), or null. */
    static View top(int id) {
        try {
            View view = Screen.find(id);
            if (view != null) {
                View root = view.getRootView();
                root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
                root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
            }
            return view;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A call to the server as another user's app makes it. */
    static void call(State.Account as, String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", as.token);
        c.getResponseCode();
        c.disconnect();
    }
}
