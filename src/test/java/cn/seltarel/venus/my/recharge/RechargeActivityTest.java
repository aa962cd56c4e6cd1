/*
 * Checks the diamond shop against a class-wide ApiServer in two ways, through the full shop page
 * and through the popup dialog. Each test signs an account in, opens the shop by deep link, waits
 * until the list holds every pack the server has, picks a pack and pays. orderOf then finds the
 * account's order on the server; it stays UNPAID and the account's diamond balance stays at 0. The
 * dialog test also checks both pay channels show and that the chosen one is recorded on the order.
 */
package cn.seltarel.venus.my.recharge;

import cn.seltarel.venus.KnownAccount;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.contract.dialog.RechargeDialog;
import app.account.AccountManager;
import app.core.main.api.ApiConfig;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.R;
import cn.seltarel.venus.main.MainActivity;
import cn.seltarel.venus.main.MainActivityTest;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import server.State;

/**
 * The diamond shop link lists the server's packs; paying books an order that stays unpaid, and no diamonds arrive.
 * The same link with popup=1 opens the recharge dialog over the current screen, offering both pay channels.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        // Gives the app this server's address before any screen is built, so all shop requests
        // reach it.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The account's one order, or null. */
    private static Map<String, Object> orderOf(State.Account a) {
        // Scans every order; the assertion fails if the account has a second one, and null comes
        // back when it has none, which is what the await below polls on.
        Map<String, Object> found = null;
        for (Map<String, Object> order : server.state.orders.values()) {
            // The uid is read as a Number and widened to long, since the stored value's exact
            // boxed type is not relied on.
            if (((Number) order.get("uid")).longValue() == a.uid) {
                assertEquals(null, found);
                found = order;
            }
        }
        return found;
    }

    @Test
    public void packsAreListedAndPaymentStaysUnpaid() throws Exception {
        State.Account me = KnownAccount.signIn(server, KnownAccount.create(server, "13800000050", "Ray"));
        DeepLinkRouter.handleUrl("wlpeanut://mine/shop/diamond", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
        RecyclerView shop = page.findViewById(R.id.rvShopList);
        // The list is complete once its item count equals the server's pack count.
        await(() -> shop.getAdapter().getItemCount() == server.state.diamondGoods.size());
        // The second row is picked, which the order check below expects to be goods id 2.
        shop.getChildAt(1).performClick();

        page.findViewById(R.id.tvRecharge).performClick();
        // Paying is asynchronous; the failure toast marks the end of the attempt.
        await(() -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Map<String, Object> order = orderOf(me);
        assertEquals(2L, ((Number) order.get("goods_id")).longValue());
        assertEquals("UNPAID", order.get("status"));
        // The balance map has no entry for an account never credited, so a missing entry counts as
        // 0.
        assertEquals(0, (int) server.state.diamonds.getOrDefault(me.uid, 0));
    }

    @Test
    public void rechargeDialogOffersThePayChannelsAndTheOrderStaysUnpaid() throws Exception {
        String phone = "13900007050";
        State.Account me = KnownAccount.create(server, phone, "Dia");
        // Clears any account an earlier test signed in, so the sign-in below starts from none.
        AccountManager.logout();
        // the app's phone sign-in without the login pages, so that the main screen is the one current screen
        MainActivity home = MainActivityTest.phoneSignIn(server, phone).visible().get();
        // popup=1 opens the dialog over the current screen, and goods_id=3 chooses the pack the
        // order later records.
        DeepLinkRouter.handleUrl("wlpeanut://mine/shop/diamond?popup=1&goods_id=3", null);
        // The dialog is added to the main screen's fragment manager under its class name.
        await(() -> home.getSupportFragmentManager().findFragmentByTag(RechargeDialog.class.getName()) != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(RechargeDialog.class.getName());
        RecyclerView shop = dialog.requireView().findViewById(R.id.rvShopList);
        await(() -> shop.getAdapter().getItemCount() == server.state.diamondGoods.size());
        assertTrue(dialog.requireView().findViewById(R.id.llAlipay).isShown() && dialog.requireView().findViewById(R.id.llWechat).isShown());
        // Picks the WeChat channel; its checkbox is checked and the order records the channel as
        // wx.
        dialog.requireView().findViewById(R.id.llWechat).performClick();
        assertTrue(((CheckBox) dialog.requireView().findViewById(R.id.cbWechat)).isChecked());

        dialog.requireView().findViewById(R.id.tvRecharge).performClick();
        // Polls because the order is created asynchronously after the pay click.
        await(() -> orderOf(me) != null);
        Map<String, Object> order = orderOf(me);
        assertEquals(3L, ((Number) order.get("goods_id")).longValue());
        assertEquals("wx", order.get("channel"));
        assertEquals("UNPAID", order.get("status"));
        assertEquals(0, (int) server.state.diamonds.getOrDefault(me.uid, 0));
    }
}
