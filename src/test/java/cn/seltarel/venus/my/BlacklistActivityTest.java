/*
 * Checks the blacklist page with a local ApiServer and the real IM client from the NIM SDK. The IM
 * setup is run by hand, and two accounts sign in and log into IM in turn, so the second one, Bea,
 * is the current user. Bob's uid is put on her blacklist. The page opened at /setting/blacklist
 * must then list Bob by name. Its remove button must take him off both the IM blacklist and the
 * list.
 */
package cn.seltarel.venus.my;

import cn.seltarel.venus.KnownAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import app.im.message.ImSdkManager;
import app.chat.panel.ChatMessageHelper;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import cn.seltarel.venus.MainApplication;
import cn.seltarel.venus.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.friend.FriendService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/** An account blacklisted in IM shows on /setting/blacklist, and its remove button takes it off the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // IM logs out before the server stops, so the session does not outlive the server this
        // class started.
        NIMClient.getService(AuthService.class).logout();
        server.stop();
    }

    @Test
    public void blacklistedAccountIsListedAndRemoved() throws Exception {
        MainApplication.getAppContext().initUserProvider(); // the IM setup the app runs once its privacy terms are accepted
        State.Account other = KnownAccount.signIn(server, KnownAccount.create(server, "13800000066", "Bob"));
        ImSdkManager.loginIm(null); // Bob's IM login publishes his name
        // Bea signs in and logs into IM last, so the blacklist calls below act on her session.
        KnownAccount.signIn(server, KnownAccount.create(server, "13800000065", "Bea"));
        ImSdkManager.loginIm(null);
        // IM calls take the account id as a string, so Bob's numeric uid is converted once here.
        String blocked = String.valueOf(other.uid);
        ChatMessageHelper.addToBlackList(blocked); // what the profile page's blacklist action calls

        RouteNavigator.navigate("/setting/blacklist", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlacklistActivity.class.getName(), next.getComponent().getClassName());
        BlacklistActivity page = Robolectric.buildActivity(BlacklistActivity.class, next).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_list);
        // Robolectric lays nothing out by itself; measuring and laying out at 1080×1920 makes the
        // RecyclerView bind its rows, without which getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_del_black).performClick();
        // The main looper is drained so the removal's callbacks run and the adapter is updated
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NIMClient.getService(FriendService.class).isInBlackList(blocked));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
