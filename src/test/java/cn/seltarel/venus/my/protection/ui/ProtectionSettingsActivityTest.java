/*
 * Signs a known account in, opens the property protection page by its route and ticks the switch
 * on. The SMS code is requested, read back from the server by phone and typed in, then the setting
 * is confirmed. Once the page finishes, the account's server profile and the app's cached safe
 * level are both checked for the switched-on value of 1.
 */
package cn.seltarel.venus.my.protection.ui;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import app.account.AccountManager;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import cn.seltarel.venus.KnownAccount;
import cn.seltarel.venus.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import server.State;

/** /me/protection_settings switches property protection on with the SMS code sent to the account's phone. */
@RunWith(RobolectricTestRunner.class)
public class ProtectionSettingsActivityTest {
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
    public void protectionIsSwitchedOnWithAnSmsCode() throws Exception {
        String phone = "13900007066";
        // The phone given here is where the page sends its code.
        State.Account me = KnownAccount.signIn(server, KnownAccount.create(server, phone, "Pro"));
        RouteNavigator.navigate("/me/protection_settings", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProtectionSettingsActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window so the page's clicks and views respond as on screen.
        ProtectionSettingsActivity page = Robolectric.buildActivity(ProtectionSettingsActivity.class, next).setup().visible().get();

        page.findViewById(R.id.openCb).performClick();
        page.findViewById(R.id.tvCode).performClick();
        // The code arrives asynchronously; the server records it per phone.
        await(() -> server.state.smsCode(phone) != null);
        ((EditText) page.findViewById(R.id.etCode)).setText(server.state.smsCode(phone));
        page.findViewById(R.id.confirmSettingTv).performClick();

        // The page finishes only once the server accepts the setting, so the checks follow that.
        await(page::isFinishing);
        // The server's copy of the account holds the protection flag in its profile.
        assertEquals(1, me.profile.get("safe"));
        assertEquals(1, AccountManager.getSafeLevel());
    }
}
