/*
 * Checks two profile lists against a local ApiServer: the garage and the guard list of another
 * user, opened while a visitor is signed in. The server is given one vehicle and intimacy scores
 * for two givers. open() routes to each page with the owner's uid and waits until the list holds a
 * real row. The garage must show the vehicle and a title for someone else's garage, and the guard
 * list must place the higher score first.
 */
package cn.seltarel.venus.my;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import cn.seltarel.venus.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.time.Duration;
import java.util.LinkedHashMap;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/** A user's garage lists the server's vehicles, and the guard list ranks the user's givers by intimacy. */
@RunWith(RobolectricTestRunner.class)
public class GarageGuardListTest {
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

    /** Opens the route for the user and gives the activity once its list shows a row. */
    private static <T extends Activity> T open(String path, Class<T> page, long uid) throws Exception {
        Bundle args = new Bundle();
        // Both pages read the user to show from the "uid" long in the route's arguments.
        args.putLong("uid", uid);
        RouteNavigator.navigate(path, args);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        T activity = Robolectric.buildActivity(page, next).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lays out rows that just arrived
            // BaseQuickAdapter puts an empty-view row at position 0 while there is no data, so a
            // holder at 0 counts only when its type is not EMPTY_VIEW.
            return list.findViewHolderForAdapterPosition(0) != null
                    && list.findViewHolderForAdapterPosition(0).getItemViewType() != BaseQuickAdapter.EMPTY_VIEW;
        });
        return activity;
    }

    @Test
    public void garageAndGuardListShowTheServersData() throws Exception {
        // The visitor is the signed-in account; the owner and both givers are other accounts whose
        // data the visitor views.
        SignUp.throughApp(server, "13800000061", "Visitor");
        State.Account owner = SignUp.other(server, "Driver");
        server.state.addVehicle(owner, "星际跑车", "", "");
        State.Account first = SignUp.other(server, "Top Giver");
        State.Account second = SignUp.other(server, "Second Giver");
        // The intimacy map goes owner, then giver, then score. The second giver (2) is put in
        // before the top giver (5), so a list ordered by insertion would put them the wrong way
        // round.
        server.state.intimacy.computeIfAbsent(owner.uid, k -> new LinkedHashMap<>()).put(second.uid, 2);
        server.state.intimacy.get(owner.uid).put(first.uid, 5);

        GarageListActivity garage = open("/me/garage", GarageListActivity.class, owner.uid);
        // The title checked is the one for another user's garage, since the owner is not the
        // signed-in visitor.
        assertEquals("她的车库", ((TextView) garage.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("星际跑车", ((TextView) garage.findViewById(R.id.textName)).getText().toString());

        // The route is written "/me/gurad_list", the path the router is expected to know.
        GuardListActivity guard = open("/me/gurad_list", GuardListActivity.class, owner.uid);
        assertEquals("Top Giver", ((TextView) guard.findViewById(R.id.tv_nick_no1)).getText().toString());
        assertEquals("Second Giver", ((TextView) guard.findViewById(R.id.tv_nick_no2)).getText().toString());
    }
}
