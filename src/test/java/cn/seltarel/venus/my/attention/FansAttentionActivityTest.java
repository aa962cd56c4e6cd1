/*
 * Runs the Mine tab's fans and follows page against an ApiServer that lives for the whole class,
 * its address set as the app's base URL before any test. The test signs a host up through the app,
 * makes a fan on the server and links them, then opens tabs through openTab, which routes, builds
 * the activity by hand and polls until that tab's list shows a real row. The server's follow state
 * is the proof: following back adds a follow, and an unfollow is checked both after the dialog's
 * cancel and after its confirm.
 */
package cn.seltarel.venus.my.attention;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import app.svga.dialog.args.ArgsBundles;
import cn.seltarel.venus.R;
import cn.seltarel.venus.my.SignUp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import server.State;

/** The Mine tab's fans and follows links list the server's fans and follows; following a fan back is stored, and unfollowing waits for its dialog's confirm. */
@RunWith(RobolectricTestRunner.class)
public class FansAttentionActivityTest {
    /**
     * Shared by every test in the class; assigned in startServer before any test runs and stopped
     * once after the last.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        // Set before any screen is built, so every request the app makes goes to this server's
        // address.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Opens the fans/follows page on the tab as MineFragment does, and gives that tab's list once it shows a row. */
    private static RecyclerView openTab(int position) throws Exception {
        RouteNavigator.navigate("/main/fans_attentions", ArgsBundles.createPositionArgs(position));
        // The route starts the activity through the application, and Robolectric only queues that
        // intent, so the test takes it off the queue and builds the activity itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // visible() attaches the window, without which the list never lays out rows and
        // findViewHolderForAdapterPosition stays null.
        FansAttentionActivity activity = Robolectric.buildActivity(FansAttentionActivity.class, next).setup().visible().get();
        Fragment pager = activity.getSupportFragmentManager().findFragmentByTag("app.fans.gift.FansListFragment");
        // A one-element array, because the lambda can only capture effectively final locals yet
        // must hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lays out rows that just arrived
            // The pager's tab fragments carry the tag "android:switcher:<pager id>:<position>"; it
            // is null until the pager has made that tab.
            Fragment tab = pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
            list[0] = tab == null || tab.getView() == null ? null : tab.requireView().findViewById(R.id.rv_list);
            // Row 0 must exist and must not be the adapter's empty view, or the list is still
            // showing its placeholder before the server's data arrives.
            return list[0] != null && list[0].findViewHolderForAdapterPosition(0) != null
                    && list[0].findViewHolderForAdapterPosition(0).getItemViewType() != BaseQuickAdapter.EMPTY_VIEW;
        });
        return list[0];
    }

    @Test
    public void fansTabListsTheServersFansAndFollowBackIsStored() throws Exception {
        State.Account me = SignUp.throughApp(server, "13800000059", "Host");
        State.Account fan = SignUp.other(server, "Fan One");
        // The fan follows the host, set on the server directly, so the fans tab has exactly this
        // one row.
        server.state.setFollow(fan.uid, me.uid, true);

        RecyclerView fans = openTab(2);
        RecyclerView.ViewHolder row = fans.findViewHolderForAdapterPosition(0);
        assertEquals("Fan One", ((TextView) row.itemView.findViewById(R.id.tvName)).getText().toString());
        // The fan's row button follows back; the request is asynchronous, so the server is polled
        // until the follow is stored.
        row.itemView.findViewById(R.id.btnFollow).performClick();
        await(() -> server.state.follows(me.uid, fan.uid));

        // Opens the page again on the follows tab, where the fan now shows because the host
        // follows them.
        RecyclerView follows = openTab(1);
        TextView name = follows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName);
        assertEquals("Fan One", name.getText().toString());
        // unfollowing asks first: the dialog's cancel keeps the follow, its confirm ends it
        View unfollow = follows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnFollow);
        unfollow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Gives any request the cancel might have sent time to reach the server, and drains the
        // main looper, so the check below can tell that cancel sent no unfollow.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.state.follows(me.uid, fan.uid));
        // Each click opens a fresh dialog, so getLatestDialog now returns this second one, not the
        // cancelled one.
        unfollow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> !server.state.follows(me.uid, fan.uid));
    }
}
