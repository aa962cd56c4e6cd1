package cn.seltarel.venus.my.recharge;

import cn.seltarel.venus.KnownAccount;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.core.main.api.ApiConfig;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.R;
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

/** J50: the diamond shop link lists the server's packs; paying books an order that stays unpaid, and no diamonds arrive. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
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
    public void packsAreListedAndPaymentStaysUnpaid() throws Exception {
        State.Account me = KnownAccount.signIn(server, KnownAccount.create(server, "13800000050", "Ray"));
        DeepLinkRouter.handleUrl("wlpeanut://mine/shop/diamond", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
        RecyclerView shop = page.findViewById(R.id.rvShopList);
        await(() -> shop.getAdapter().getItemCount() == server.state.diamondGoods.size());
        shop.measure(0, 0);
        shop.layout(0, 0, 1080, 1920);
        shop.getChildAt(1).performClick();

        page.findViewById(R.id.tvRecharge).performClick();
        await(() -> "支付失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, server.state.orders.size());
        Map<String, Object> order = server.state.orders.values().iterator().next();
        assertEquals(2L, ((Number) order.get("goods_id")).longValue());
        assertEquals("UNPAID", order.get("status"));
        assertEquals(0, (int) server.state.diamonds.getOrDefault(me.uid, 0));
    }
}
