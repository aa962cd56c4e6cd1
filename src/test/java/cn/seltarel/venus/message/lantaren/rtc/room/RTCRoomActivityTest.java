package cn.seltarel.venus.message.lantaren.rtc.room;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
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

    /** J22: the owner picks another game in room settings: the room plays it on the server and the room shows it. */
    @Test
    public void pickingAGameInRoomSettingsShowsIt() throws Exception {
        State.Account me = KnownAccount.create(server, "13900001001", "设置人");
        long other = (Long) server.state.saveGameTemplate(me, 7, "暗夜古堡", "", "", List.of(), true).get("game_play_template_id");
        long room = openRoom(me, "设置房", me);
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

    /** J24: a seated player turns their microphone off: their seat is muted on the server and the room shows them silent. */
    @Test
    public void mutingMySeatShowsItMuted() throws Exception {
        State.Account me = KnownAccount.create(server, "13900001012", "闭麦人");
        long room = openRoom("13900001011", "闭麦房", me);
        seat(screen.getWindow().getDecorView(), "3").performClick();
        await(() -> app.im.notify.LantaRenManager.INSTANCE.getSelfSeat() != null);
        View noSay = screen.findViewById(R.id.noSayView);
        assertEquals(View.GONE, noSay.getVisibility());
        screen.findViewById(R.id.viewSay).performClick();
        await(() -> server.state.roomSeatMuteLocal.getOrDefault(room, java.util.Set.of()).contains(3));
        await(() -> noSay.getVisibility() == View.VISIBLE);
    }

    /** Creates a host's room, signs the player in and opens the room from the blood list; returns the room id. */
    static long openRoom(String hostPhone, String name, State.Account me) throws Exception {
        return openRoom(KnownAccount.create(server, hostPhone, "房主"), name, me);
    }

    /** Creates the host's room, signs the player (the host, or another) in and opens the room from the blood list. */
    static long openRoom(State.Account host, String name, State.Account me) throws Exception {
        Map<String, Object> game = server.state.saveGameTemplate(host, 1, "血族之夜", "", "", List.of(), true);
        Map<String, Object> room = server.state.createRoom(host, name, (Long) game.get("game_play_template_id"), "");
        KnownAccount.signIn(server, me);
        cn.seltarel.venus.MainApplication.getAppContext().initUserProvider(); // the IM setup the app runs once its terms are accepted
        app.im.message.ImSdkManager.loginIm(null); // the IM login the main screen makes

        DeepLinkRouter.handleUrl("venus://room/blood_list", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BloodHomeActivity list = Robolectric.buildActivity(BloodHomeActivity.class, next).setup().visible().get();
        View root = list.getWindow().getDecorView();
        await(() -> shows(lastRows(root), name));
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
}
