/*
 * Robolectric test that creates and signs in an account against an ApiServer started for the
 * class. It follows the Mine tab's VIP deep link to VipActivity, opens the pay dialog and places
 * an order, then inspects the server's state instead of the UI. The dialog is looked up again on
 * every access through payView, because it is a child fragment of the page that exists only after
 * the buy button is tapped. Each await polls until its condition holds, since the page and the
 * dialog fill in from server replies.
 */
package cn.seltarel.venus.vip;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.core.main.api.ApiConfig;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import cn.seltarel.venus.module.mine.setting.SettingActivityTest;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ApiServer;
import server.State;

/** The Mine tab's VIP entry opens the VIP page; its pay dialog shows the server's VIP goods and both pay channels, and a VIP order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    /**
     * SettingActivityTest.openMineEntry turns this link into the Intent whose target is checked
     * below.
     */
    private static final String VIP_LINK = "wlpeanut://me/vip/info";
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

    /** The view with the id in the pay dialog that the VIP page shows, or null while it shows none. */
    private static View payView(VipActivity vip, int id) {
        // The VIP page is taken to be the activity's first fragment; get(0) throws if no fragment
        // is attached yet.
        Fragment page = vip.getSupportFragmentManager().getFragments().get(0);
        Fragment dialog = page.getChildFragmentManager().findFragmentByTag("PayDialogFragment");
        // Both a missing dialog and one whose view is not created yet give null, so await can keep
        // polling this until the dialog is up.
        return dialog == null || dialog.getView() == null ? null : dialog.getView().findViewById(id);
    }

    @Test
    public void mineTabVipEntryListsGoodsAndTheOrderStaysUnpaid() throws Exception {
        State.Account me = KnownAccount.signIn(server, KnownAccount.create(server, "13900007051", "Vic"));
        Intent next = SettingActivityTest.openMineEntry(VIP_LINK);
        assertEquals(VipActivity.class.getName(), next.getComponent().getClassName());

        VipActivity vip = Robolectric.buildActivity(VipActivity.class, next).setup().visible().get();
        TextView buy = vip.findViewById(R.id.tv_buy_button);
        // The click waits for the buy button's expected label, so it is not made before the page
        // has bound its text.
        await(() -> "开通会员".contentEquals(buy.getText()));
        buy.performClick();
        // Done when the dialog shows one row per VIP good the server holds.
        await(() -> payView(vip, R.id.goods_parent) != null
                && ((ViewGroup) payView(vip, R.id.goods_parent)).getChildCount() == server.state.vipGoods.size());
        ViewGroup goods = (ViewGroup) payView(vip, R.id.goods_parent);
        assertTrue(KnownAccount.shows(goods, "3个月"));
        assertTrue(payView(vip, R.id.rb_alipay).isShown() && payView(vip, R.id.rb_wx_pay).isShown());
        // Picks the second goods row; the order check below expects goods_id 102 from it.
        goods.getChildAt(1).performClick();
        payView(vip, R.id.rb_alipay).performClick();
        payView(vip, R.id.tv_buy_button).performClick();

        // The order reaches the server after the click returns, so the test polls until exactly
        // one order exists.
        await(() -> server.state.orders.size() == 1);
        Map<String, Object> order = server.state.orders.values().iterator().next();
        assertEquals(102L, ((Number) order.get("goods_id")).longValue());
        assertEquals("alipay", order.get("channel"));
        assertEquals("UNPAID", order.get("status"));
        // No payment is made, so the account must not have gained any VIP time.
        assertFalse(server.state.vipUntil.containsKey(me.uid));
    }
}
