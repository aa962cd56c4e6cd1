/*
 * Exercises the gift wall against a class-wide ApiServer: a giver signs up through the app, a wall
 * owner and a gift are made on the server, and the giver is given diamonds. Sending from the
 * owner's wall is checked three ways: the diamond balance on the server, the wall's collected
 * header and the owner's received count, then by logging the IM client in as the owner and reading
 * the gift message from the chat with the giver. The second half builds a suit from that gift,
 * marks it received by the giver, opens the giver's own wall on the suits tab and claims the
 * reward from the suit's detail page. firstRow is the shared polling step that waits for a tab's
 * list to show a real row.
 */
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
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.CustomAttachParser;
import cn.seltarel.im.custom.command.GiftAttachment;
import cn.seltarel.venus.R;
import cn.seltarel.venus.my.SignUp;
import cn.seltarel.venus.my.gift.ui.suit.GiftSuitDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import java.time.Duration;
import java.util.LinkedHashMap;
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

/** A user's gift wall lists the server's gifts with the counts received; a gift sent from it is counted (and reaches the
 * receiver's chat as a gift message); a complete suit's reward is claimed. */
@RunWith(RobolectricTestRunner.class)
public class GiftWallActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        // The app reads this property for its API base, so it must hold the started server's
        // address before the first screen is built.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The list of the wall's tab (0 gifts, 1 suits) once it shows a row. */
    private static RecyclerView firstRow(GiftWallActivity wall, int tab) throws Exception {
        // One-element array so the polling lambda can hand out the list it found.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // lays out rows that just arrived
            // The wall's tab pages are children of the GiftWallFragment and use the pager tag
            // "android:switcher:<pager id>:<tab>", so both lookups are needed.
            Fragment page = wall.getSupportFragmentManager().findFragmentByTag("gift.wall.ui.GiftWallFragment")
                    .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
            // Null while the page is not yet created or has no view yet; the await keeps polling
            // until both exist.
            list[0] = page == null || page.getView() == null ? null : page.requireView().findViewById(R.id.rv_list);
            // An empty-view row means the server's data has not arrived, so it does not count as
            // the first row.
            return list[0] != null && list[0].findViewHolderForAdapterPosition(0) != null
                    && list[0].findViewHolderForAdapterPosition(0).getItemViewType() != BaseQuickAdapter.EMPTY_VIEW;
        });
        return list[0];
    }

    @Test
    public void giftWallShowsReceivedGiftsAndCountsASentOne() throws Exception {
        // the parser the app's IM setup registers (that setup follows the privacy consent this test skips)
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        State.Account me = SignUp.throughApp(server, "13800000053", "Giver");
        State.Account owner = SignUp.other(server, "Wall Owner");
        // The wall's only gift; later checks address it as gift id 1.
        server.state.addGift("玫瑰", "", 10);
        // A balance of 100 so one send can be paid; after one send the server is expected to hold
        // 90.
        server.state.diamonds.put(me.uid, 100);

        RouteNavigator.openGiftWall(owner.uid);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GiftWallActivity wall = Robolectric.buildActivity(GiftWallActivity.class, next).setup().visible().get();
        TextView collected = wall.findViewById(R.id.giftWallNumTxt);
        RecyclerView gifts = firstRow(wall, 0);
        // Collected over total: the owner has received none of the one gift, hence 0/1, which
        // becomes 1/1 after the send.
        assertEquals("0/1", collected.getText().toString());
        RecyclerView.ViewHolder row = gifts.findViewHolderForAdapterPosition(0);
        assertEquals("玫瑰", ((TextView) row.itemView.findViewById(R.id.textName)).getText().toString());
        // The per-gift received count, shown as x followed by the number.
        assertEquals("x0", ((TextView) row.itemView.findViewById(R.id.textNum)).getText().toString());

        row.itemView.findViewById(R.id.cs_root).performClick();
        // The first child fragment of the wall is the gifts page, whose child manager hosts the
        // send dialog.
        Fragment page = wall.getSupportFragmentManager().findFragmentByTag("gift.wall.ui.GiftWallFragment")
                .getChildFragmentManager().getFragments().get(0);
        await(() -> page.getChildFragmentManager().findFragmentByTag("GiftDialog") != null);
        ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("GiftDialog")).requireView().findViewById(R.id.yes_tv).performClick();
        // Both conditions are polled together, since the server's charge and the header's refresh
        // arrive asynchronously and in either order.
        await(() -> Integer.valueOf(90).equals(server.state.diamonds.get(me.uid)) && "1/1".contentEquals(collected.getText()));
        // Received gifts are kept per receiver uid, then per gift id, with the count as the value.
        assertEquals(1, (int) server.state.receivedGifts.get(owner.uid).get(1L));
        // the receiver's chat with the giver has the gift message
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(owner.uid), "token"));
        // The empty message is only an anchor: the session is the giver's uid and the time is now,
        // so QUERY_OLD reads up to 20 messages before it.
        List<IMMessage> chat = NIMClient.getService(MsgService.class).queryMessageListExBlock(MessageBuilder.createEmptyMessage(
                String.valueOf(me.uid), SessionTypeEnum.P2P, System.currentTimeMillis()), QueryDirectionEnum.QUERY_OLD, 20, false);
        // This cast relies on the CustomAttachParser registered at the start of the test; the
        // attachment's data carries the gift that was sent.
        GiftAttachment received = (GiftAttachment) ((CommandAttachment) chat.get(0).getAttachment()).getData();
        assertEquals("玫瑰", received.gift.getName());
        assertEquals(1, received.gift.getSendNum());

        // a suit complete on the user's own wall: its detail page claims the reward into the backpack
        server.state.addGiftGroup("浪漫套装", List.of(1L), "玫瑰头像框");
        // The giver has received gift 1 once, which completes the one-gift suit; the LinkedHashMap
        // makes a mutable copy of the immutable Map.of.
        server.state.receivedGifts.put(me.uid, new LinkedHashMap<>(Map.of(1L, 1)));
        RouteNavigator.openGiftWall(me.uid);
        GiftWallActivity own = Robolectric.buildActivity(GiftWallActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        // Tab 1 is the suits list; it waits for the suit's row before clicking it.
        RecyclerView suits = firstRow(own, 1);
        suits.findViewHolderForAdapterPosition(0).itemView.performClick();
        // the suit list keeps its arguments, which a rebuilt list shows again
        Fragment suitPage = own.getSupportFragmentManager().findFragmentByTag("gift.wall.ui.GiftWallFragment")
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        // The page's arguments hold the one suit, which is what a rebuilt list shows again.
        assertEquals(1, suitPage.requireArguments().getParcelableArrayList("gift_suit").size());
        // The detail page was started from the wall activity, so its intent is on that activity's
        // shadow, not the application's.
        GiftSuitDetailActivity detail = Robolectric.buildActivity(GiftSuitDetailActivity.class, shadowOf(own).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.gift_suit_operator_btn).performClick();
        // The claimed reward is the first item in the giver's backpack on the server.
        await(() -> server.state.backpacks.containsKey(me.uid) && "玫瑰头像框".equals(server.state.backpacks.get(me.uid).get(0).get("name")));
    }
}
