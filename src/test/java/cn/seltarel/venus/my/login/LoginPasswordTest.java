/*
 * Signs a known account in, opens the login password page by its route and fills both password
 * fields with the same value. The code is requested, read back from the server's SMS record and
 * typed in, then the change is submitted. Success is checked on the server (stored password hash),
 * in the app's cached user info and by the success toast after the page finishes.
 */
package cn.seltarel.venus.my.login;

import cn.seltarel.venus.KnownAccount;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import app.account.AccountManager;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import app.util.Md5Utils;
import cn.seltarel.venus.R;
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

/** /me/login_password sends a code to the account's phone and sets the login password with it. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {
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
    public void codeThenNewPasswordIsStoredOnTheServer() throws Exception {
        String phone = "13800000064";
        // The account is made on the server and signed in with this phone, where the page sends
        // its code.
        State.Account me = KnownAccount.signIn(server, KnownAccount.create(server, phone, "Pat"));
        RouteNavigator.navigate("/me/login_password", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checks the route resolves to this activity before building it from the queued intent.
        assertEquals(LoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        LoginPasswordActivity page = Robolectric.buildActivity(LoginPasswordActivity.class, next).setup().get();

        ((EditText) page.findViewById(R.id.password_new_edt)).setText("secret123");
        ((EditText) page.findViewById(R.id.password_confirm_edt)).setText("secret123");
        page.findViewById(R.id.password_verify_txt).performClick();
        // The code request is asynchronous; the server records the code per phone once it is sent.
        await(() -> server.state.smsCode(phone) != null);
        ((EditText) page.findViewById(R.id.password_verify_edt)).setText(server.state.smsCode(phone));
        page.findViewById(R.id.password_modify_txt).performClick();

        // The page finishes only after the server accepts the change, so its finishing is the
        // signal to check the results.
        await(page::isFinishing);
        // The server keeps the MD5 hex of the password, so the expected value is computed the same
        // way from the same bytes.
        assertEquals(Md5Utils.md5Hex("secret123".getBytes()), server.state.passwords.get(me.uid));
        // The app's cached user info is updated too, with the flag showing a password is set.
        assertEquals(1, AccountManager.getUserInfo().safe_password);
        assertEquals(page.getString(R.string.modify_password_success), ShadowToast.getTextOfLatestToast());
    }
}
