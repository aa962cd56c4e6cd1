/*
 * Checks the backpack pages against a local ApiServer. A signed-in user with a follower, who
 * counts as a fan, owns two of one avatar frame. The backpack, opened by deep link, lists the
 * frame. Its item dialog's yes button must mark the frame USING, and its no button must open the
 * give page. Picking the fan there and confirming must leave one frame in the fan's backpack and
 * one with the user. clickFirstRow and giftDialog hold the waiting needed by both pages.
 */
package cn.seltarel.venus.my;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.DeepLinkRouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import cn.seltarel.venus.R;
import cn.seltarel.venus.my.attention.GiveGiftActivity;
import java.time.Duration;
import java.util.List;
import java.util.Map;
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

/** The Mine tab's backpack link lists the server's items; using one is stored, and giving one hands it to a fan. */
@RunWith(RobolectricTestRunner.class)
public class MyPackageActivityTest {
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

    /** Clicks the list's first row once the list shows it (not the empty view). */
    private static void clickFirstRow(Activity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the next frames lay out rows that just arrived
            return list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).getItemViewType() != BaseQuickAdapter.EMPTY_VIEW;
        });
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** The view of the item dialog that the backpack page shows, once it shows. */
    private static View giftDialog(MyPackageActivity pack, int id) throws Exception {
        // "android:switcher:<pager id>:0" is the tag a FragmentPagerAdapter gives its first page,
        // so this reaches the backpack's first tab.
        Fragment page = pack.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":0");
        // The item dialog belongs to that page's child fragment manager, not the activity's, so it
        // is looked for there.
        await(() -> page.getChildFragmentManager().findFragmentByTag("GiftDialog") != null);
        return ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("GiftDialog")).requireView().findViewById(id);
    }

    @Test
    public void backpackUsesAnItemAndGivesOneToAFan() throws Exception {
        State.Account me = SignUp.throughApp(server, "13800000052", "Packer");
        State.Account fan = SignUp.other(server, "Fan");
        // The fan follows the user, which should make the fan appear on the give page chosen from
        // below.
        server.state.setFollow(fan.uid, me.uid, true);
        // The frame starts with an amount of 2, so giving one away should leave 1, as the last
        // assertion checks.
        Map<String, Object> frame = server.state.addBackpackItem(me, "星光头像框", "AVATAR_DRESS", "", 2, true);

        DeepLinkRouter.handleUrl("wlpeanut://back/pack/list", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyPackageActivity pack = Robolectric.buildActivity(MyPackageActivity.class, next).setup().visible().get();
        clickFirstRow(pack);
        giftDialog(pack, R.id.yes_tv).performClick();
        // Using the frame is checked on the server's own item map, through its data_status entry.
        await(() -> "USING".equals(frame.get("data_status")));

        // The dialog is opened again from the first row, this time to give the frame away.
        clickFirstRow(pack);
        giftDialog(pack, R.id.no_tv).performClick();
        // The give page is started by the backpack activity, so its intent is taken from that
        // activity's shadow.
        Intent give = shadowOf(pack).getNextStartedActivity();
        assertEquals(GiveGiftActivity.class.getName(), give.getComponent().getClassName());
        GiveGiftActivity giving = Robolectric.buildActivity(GiveGiftActivity.class, give).setup().visible().get();
        // The fan is the only follower, so the first row on the give page is the fan.
        clickFirstRow(giving);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The fan's backpack must exist on the server and the give page must finish before the
        // contents are checked.
        await(() -> server.state.backpacks.containsKey(fan.uid) && giving.isFinishing());
        List<Map<String, Object>> fans = server.state.backpacks.get(fan.uid);
        assertEquals("星光头像框", fans.get(0).get("name"));
        // The amount is read from the same server map as at the start, so this shows the server
        // took one away, from 2 to 1.
        assertEquals(1, frame.get("amount"));
    }
}
