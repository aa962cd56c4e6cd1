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

    /** Creates a host's room, signs the player in and opens the room from the blood list; returns the room id. */
    static long openRoom(String hostPhone, String name, State.Account me) throws Exception {
        State.Account host = KnownAccount.create(server, hostPhone, "房主");
        Map<String, Object> game = server.state.saveGameTemplate(host, 1, "血族之夜", "", "", List.of(), true);
        Map<String, Object> room = server.state.createRoom(host, name, (Long) game.get("game_play_template_id"), "");
        KnownAccount.signIn(server, me);
        cn.seltarel.venus.MainApplication.getAppContext().initUserProvider(); // the IM setup the app runs once its terms are accepted
        app.im.message.ImSdkManager.loginIm(null); // the IM login the main screen makes

        DeepLinkRouter.handleUrl("venus://room/blood_list", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BloodHomeActivity list = Robolectric.buildActivity(BloodHomeActivity.class, next).setup().visible().get();
        View root = list.getWindow().getDecorView();
        await(() -> shows(root, name));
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
}
