package cn.seltarel.venus.my.gift.ui.wall;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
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
import server.ApiServer;
import server.State;

/** J53: a user's gift wall lists the server's gifts with the counts received; a gift sent from it is counted. */
@RunWith(RobolectricTestRunner.class)
public class GiftWallActivityTest {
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

    @Test
    public void giftWallShowsReceivedGiftsAndCountsASentOne() throws Exception {
        State.Account me = SignUp.throughApp(server, "13800000053", "Giver");
        State.Account owner = SignUp.other(server, "Wall Owner");
        server.state.addGift("玫瑰", "", 10);
        server.state.diamonds.put(me.uid, 100);

        RouteNavigator.openGiftWall(owner.uid);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GiftWallActivity wall = Robolectric.buildActivity(GiftWallActivity.class, next).setup().visible().get();
        TextView collected = wall.findViewById(R.id.giftWallNumTxt);
        RecyclerView[] gifts = new RecyclerView[1];
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lays out rows that just arrived
            gifts[0] = wall.findViewById(R.id.rv_list);
            return gifts[0] != null && gifts[0].findViewHolderForAdapterPosition(0) != null
                    && gifts[0].findViewHolderForAdapterPosition(0).getItemViewType() != BaseQuickAdapter.EMPTY_VIEW;
        });
        assertEquals("0/1", collected.getText().toString());
        RecyclerView.ViewHolder row = gifts[0].findViewHolderForAdapterPosition(0);
        assertEquals("玫瑰", ((TextView) row.itemView.findViewById(R.id.textName)).getText().toString());
        assertEquals("x0", ((TextView) row.itemView.findViewById(R.id.textNum)).getText().toString());

        row.itemView.findViewById(R.id.cs_root).performClick();
        Fragment page = wall.getSupportFragmentManager().findFragmentByTag("gift.wall.ui.GiftWallFragment")
                .getChildFragmentManager().getFragments().get(0);
        await(() -> page.getChildFragmentManager().findFragmentByTag("GiftDialog") != null);
        ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("GiftDialog")).requireView().findViewById(R.id.yes_tv).performClick();
        await(() -> Integer.valueOf(90).equals(server.state.diamonds.get(me.uid)) && "1/1".contentEquals(collected.getText()));
        assertEquals(1, (int) server.state.receivedGifts.get(owner.uid).get(1L));
    }
}
