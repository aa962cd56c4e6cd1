/*
 * Checks the find-friend screen against a local ApiServer that is started once for the class and
 * shared by its test. startServer points the app's base URL at that server, and stopServer shuts
 * it down after the class. The test creates three accounts and opens the screen from a bare
 * activity through RoomNavigator. It polls until two user rows are bound, then taps follow on both
 * rows back to back. It waits first for the server to record both follows and then for both rows'
 * buttons to turn selected.
 */
package cn.seltarel.venus.module.friend.find;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.room.navigation.RoomNavigator;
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
import server.ApiServer;
import server.State;

/** Find friends lists the server's other users; following one from the list is stored on the server and marks its row, even when the next row is tapped before its answer. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        // Set before any screen is built, so that every request the app makes in this class
        // reaches the shared server.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void recommendedUserShowsAndFollowIsStored() throws Exception {
        State.Account me = SignUp.throughApp(server, "13800000060", "Finder");
        State.Account second = SignUp.other(server, "Second Person");
        State.Account other = SignUp.other(server, "Someone New");
        // A plain activity serves only as a context whose started intents can be read back through
        // its shadow.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get(); // any screen
        RoomNavigator.INSTANCE.openFindFriend(caller);
        // Built from the intent that openFindFriend started, so the screen gets whatever extras
        // the navigator put on it.
        FindFriendActivity page = Robolectric.buildActivity(FindFriendActivity.class, shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        // A one-slot array because the lambda below cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            // Each poll moves the main looper's clock on by 20 ms, so posted UI work and response
            // callbacks get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            list[0] = findList(page.getWindow().getDecorView());
            RecyclerView.ViewHolder row = list[0] == null ? null : list[0].findViewHolderForAdapterPosition(0);
            // True only when row 0 is a real user row rather than the adapter's empty view and row
            // 1 is also bound, meaning at least two users are listed.
            return row != null && row.getItemViewType() != BaseQuickAdapter.EMPTY_VIEW && list[0].findViewHolderForAdapterPosition(1) != null;
        });
        RecyclerView.ViewHolder row = list[0].findViewHolderForAdapterPosition(0);
        assertEquals("Someone New", ((TextView) row.itemView.findViewById(R.id.tvUserNick)).getText().toString());
        row.itemView.findViewById(R.id.vAttention).performClick();
        // the next row tapped before the first answer arrives: each answer marks its own row followed
        list[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vAttention).performClick();
        // Checks the server's records alone, before looking at the UI.
        await(() -> server.state.follows(me.uid, other.uid) && server.state.follows(me.uid, second.uid));
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.vAttention).isSelected()
                    && list[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vAttention).isSelected();
        });
    }

    /**
     * Searches the tree depth-first and returns the first RecyclerView it meets, or null when the
     * subtree holds none.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
