package cn.seltarel.venus.message.lantaren.rtc.create;

import static cn.seltarel.venus.KnownAccount.shows;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import app.core.main.api.ApiConfig;
import app.im.message.ImSdkManager;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.LantaRenCombineInfo;
import cn.seltarel.venus.message.lantaren.rtc.room.RTCRoomActivity;
import cn.seltarel.venus.message.lantaren.rtc.room.RTCRoomActivityTest;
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

/**
 * venus://room/create with a game opens the create page; a named room is created on the server and the room screen is opened with it.
 * In the room just created, the creator takes a seat and sees it.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomActivityTest {
    private static ApiServer server;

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
    public void createsTheRoomOnTheServerAndOpensIt() throws Exception {
        State.Account me = KnownAccount.create(server, "13800000211", "开房人");
        long game = (Long) server.state.saveGameTemplate(me, 2, "暗夜古堡", "", "", List.of(), true).get("game_play_template_id");
        KnownAccount.signIn(server, me);

        Application app = RuntimeEnvironment.getApplication();
        DeepLinkRouter.handleUrl("venus://room/create?model_id=" + game + "&model_name=暗夜古堡", null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateRoomActivity.class.getName(), next.getComponent().getClassName());
        CreateRoomActivity create = Robolectric.buildActivity(CreateRoomActivity.class, next).setup().visible().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((EditText) create.findViewById(R.id.nameEt)).setText("周末开黑");
        create.findViewById(R.id.createRoomBt).performClick();

        await(() -> server.state.rooms.size() == 1);
        Map<String, Object> room = server.state.rooms.values().iterator().next();
        assertEquals("周末开黑", room.get("room_name"));
        assertEquals("暗夜古堡", room.get("game_name"));
        await(() -> shadowOf(create).peekNextStartedActivity() != null); // the app's answer may still be on its way
        Intent open = shadowOf(create).getNextStartedActivity();
        assertEquals(RTCRoomActivity.class.getName(), open.getComponent().getClassName());
        LantaRenCombineInfo info = open.getParcelableExtra("voice_room_info");
        assertEquals(room.get("room_id"), info.getLantaRenId());

        // the room just created has its seats: the creator takes one, on the server and on screen
        cn.seltarel.venus.MainApplication.getAppContext().initUserProvider(); // the IM setup the app runs once its terms are accepted
        ImSdkManager.loginIm(null); // the IM login the main screen makes
        RTCRoomActivity screen = Robolectric.buildActivity(RTCRoomActivity.class, open).setup().visible().get();
        android.view.View root = screen.getWindow().getDecorView();
        await(() -> shows(root, "周末开黑") && RTCRoomActivityTest.seat(root, "3") != null);
        android.view.View seat = RTCRoomActivityTest.seat(root, "3");
        seat.performClick(); // the owner's seat menu: take the seat
        await(() -> RTCRoomActivityTest.shown(screen.getString(R.string.shangmai)) != null);
        RTCRoomActivityTest.shown(screen.getString(R.string.shangmai)).performClick();
        await(() -> me.uid == server.state.roomSeats.get(info.getLantaRenId()).getOrDefault(3, 0L));
        await(() -> shows(seat, "开房人"));
    }
}
