/*
 * Checks two list screens opened by route against a local ApiServer. The friends list should lead
 * with the account that follows the user both ways, and the recent visitors list with the recorded
 * visitor, each under its own heading. firstName opens a route, builds the started activity, and
 * waits until the list's first row is a real row rather than the empty view. It then reads that
 * row's name, checks the heading, and destroys the screen.
 */
package cn.seltarel.venus.message.friend;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import cn.seltarel.venus.R;
import cn.seltarel.venus.message.ui.RecentPersonListActivity;
import cn.seltarel.venus.my.SignUp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/** The friends and recent-visitors routes list the server's mutual follows and profile visitors, each under its own heading. */
@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {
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

    /** Opens the route and gives the name on the list's first row once it shows, under the list's own heading. */
    private static String firstName(String path, Class<? extends Activity> type, int heading) throws Exception {
        // navigate only starts an intent. The next started activity is then built and made visible
        // by Robolectric.
        RouteNavigator.navigate(path, null);
        org.robolectric.android.controller.ActivityController<? extends Activity> screen =
                Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible();
        Activity activity = screen.get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // Each poll advances the main looper by 20 ms so responses and layout can run. A first row
        // of type EMPTY_VIEW is treated as a list not yet loaded.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row != null && row.getItemViewType() != BaseQuickAdapter.EMPTY_VIEW;
        });
        String name = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString();
        // Checked after the wait, once the screen has been set up and its list filled.
        assertEquals(activity.getString(heading), ((TextView) activity.findViewById(R.id.list_title_tv)).getText().toString());
        screen.pause().stop().destroy(); // closes the screen, so later tests in this JVM do not see it as the current one
        return name;
    }

    @Test
    public void friendsAndVisitorsComeFromTheServer() throws Exception {
        State.Account me = SignUp.throughApp(server, "13800000014", "Host");
        State.Account friend = SignUp.other(server, "Friend One");
        State.Account visitor = SignUp.other(server, "Visitor One");
        // Follows in both directions make the friend a mutual follow. The visitor follows one way
        // only.
        server.state.setFollow(me.uid, friend.uid, true);
        server.state.setFollow(friend.uid, me.uid, true);
        server.state.setFollow(visitor.uid, me.uid, true); // a fan, not a friend
        // Adds the visitor to the host's visitor list, creating that list on first use.
        server.state.visitors.computeIfAbsent(me.uid, k -> new ArrayList<>()).add(visitor.uid);

        // Only the first row of each list is compared with the expected name.
        assertEquals("Friend One", firstName("/message/friend/list", FriendListActivity.class, R.string.title_friends));
        assertEquals("Visitor One", firstName("/message/recent_person", RecentPersonListActivity.class, R.string.recent_visitor));
    }
}
