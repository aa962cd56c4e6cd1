package cn.seltarel.venus.message.lantaren.rtc.room;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.Screen;
import cn.seltarel.venus.message.lantaren.rtc.room.blood.BloodHomeActivity;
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

/** J23: a row of the blood list joins its room: the room screen shows the room's name and seats, and the player is a member on the server. */
@RunWith(RobolectricTestRunner.class)
public class RTCRoomActivityTest {
    private static ApiServer server;
    /** The room screen the last openRoom opened. */
    private static RTCRoomActivity screen;
    /** The blood list the last openRoom opened the room from. */
    private static org.robolectric.android.controller.ActivityController<BloodHomeActivity> list;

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
        System.out.println(Screen.capture("voice_room"));
    }

    /** J24: tapping an empty seat takes it (goes on the mike) on the server, and the room's chat room gives the app the seat. */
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

    /** J25: a seated player backs out of the room to the list, whose mini entry's close leaves the room: the seat is free on the server. */
    @Test
    public void closingTheMiniEntryLeavesTheRoom() throws Exception {
        State.Account me = KnownAccount.create(server, "13900002002", "过客");
        long room = openRoom("13900002001", "迷你房", me);
        seat(screen.getWindow().getDecorView(), "3").performClick();
        await(() -> me.uid == server.state.roomSeats.get(room).getOrDefault(3, 0L));
        screen.findViewById(cn.seltarel.venus.R.id.backIv).performClick();
        list.pause().resume(); // back on the list, which shows the mini entry
        list.get().getWindow().getDecorView().findViewById(cn.seltarel.venus.R.id.ivClose).performClick();
        await(() -> !server.state.roomSeats.get(room).containsValue(me.uid) && !server.state.roomMembers(room).contains(me.uid));
        await(() -> list.get().getWindow().getDecorView().findViewById(cn.seltarel.venus.R.id.ivClose) == null);
    }

    /** J26: the online list shows the player, a seat's card shows the host on it, and reporting the host from the card is stored. */
    @Test
    public void roomMenusShowMembersCardAndReport() throws Exception {
        State.Account me = KnownAccount.create(server, "13900002012", "看客");
        long room = openRoom("13900002011", "菜单房", me);
        State.Account host = server.state.byPhone("13900002011");
        call(host, "POST", "api/auth/voice/room/mike?record_id=" + room + "&mike=5&operate_type=UP"); // the host's app takes seat 5
        View seat = seat(screen.getWindow().getDecorView(), "5");
        await(() -> shows(seat, "房主"));

        screen.findViewById(cn.seltarel.venus.R.id.onlineTv).performClick();
        await(() -> shows(top(cn.seltarel.venus.R.id.rv_list), "看客"));

        seat.performClick();
        await(() -> shows(top(cn.seltarel.venus.R.id.nick_tv), "房主"));
        top(cn.seltarel.venus.R.id.report_tv).performClick();
        await(() -> top(cn.seltarel.venus.R.id.flexReasonLayout) != null);
        View report = top(cn.seltarel.venus.R.id.flexReasonLayout).getRootView();
        ((ViewGroup) report.findViewById(cn.seltarel.venus.R.id.flexReasonLayout)).getChildAt(0).performClick();
        report.findViewById(cn.seltarel.venus.R.id.tvOk).performClick();
        await(() -> server.state.reports.stream().anyMatch(r -> String.valueOf(host.uid).equals(r.get("reported_uid"))));
    }

    /** Creates a host's room, signs the player in and opens the room from the blood list; returns the room id. */
    static long openRoom(String hostPhone, String name, State.Account me) throws Exception {
        fresh(app.im.notify.LantaRenManager.class, "liveRecords");
        fresh(app.remote.api.LantaRenJoinHelper.class, "joinModel");
        State.Account host = KnownAccount.create(server, hostPhone, "房主");
        Map<String, Object> game = server.state.saveGameTemplate(host, 1, "血族之夜", "", "", List.of(), true);
        Map<String, Object> room = server.state.createRoom(host, name, (Long) game.get("game_play_template_id"), "");
        KnownAccount.signIn(server, me);
        cn.seltarel.venus.MainApplication.getAppContext().initUserProvider(); // the IM setup the app runs once its terms are accepted
        app.im.message.ImSdkManager.loginIm(null); // the IM login the main screen makes

        DeepLinkRouter.handleUrl("venus://room/blood_list", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        list = Robolectric.buildActivity(BloodHomeActivity.class, next).setup().visible();
        View root = list.get().getWindow().getDecorView();
        await(() -> shows(laidOut(scrolledDown(root)), name)); // the newest room is the list's last row
        row(root, name).performClick();

        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RTCRoomActivity.class.getName(), open.getComponent().getClassName());
        screen = Robolectric.buildActivity(RTCRoomActivity.class, open).setup().visible().get();
        View roomRoot = screen.getWindow().getDecorView();
        await(() -> shows(roomRoot, name) && shows(roomRoot, "上麦"));
        return (Long) room.get("room_id");
    }

    /** The seat (its item view) whose number label shows the text. */
    static View seat(View view, String number) {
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
    static View top(int id) {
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

    /** The view with each list under it scrolled to its last row, as a user scrolls down. */
    static View scrolledDown(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrolledDown(((ViewGroup) view).getChildAt(i));
            }
        }
        return view;
    }

    /** The window's root laid out as a frame would (a list filled since the last frame gets its rows). */
    static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        return root;
    }

    /** A call to the server as another user's app makes it. */
    static void call(State.Account as, String method, String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("token", as.token);
        c.getResponseCode();
        c.disconnect();
    }
}
