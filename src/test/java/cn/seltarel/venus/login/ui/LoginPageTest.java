/*
 * Drives the phone login page against a local API server. Each test reaches the page through
 * LoginManager, builds it with Robolectric from the recorded intent, and judges taps by dialogs,
 * toasts, started intents and the server's recorded state. The server starts once per class, and
 * its base URL is set as a system property before any test runs. Every test begins and ends signed
 * out.
 */
package cn.seltarel.venus.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import app.account.AccountManager;
import app.core.main.api.ApiConfig;
import app.login.LoginManager;
import cn.seltarel.venus.R;
import cn.seltarel.venus.main.MainActivity;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import server.State;

/** The login page's one-key and WeChat buttons, and phone sign-in of a known number and its refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 asks for any free port, so the real address is only known from baseUrl()
        // afterwards and is passed on through the property.
        server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each case starts signed out and leaves no account behind for other tests. */
    @Before
    @After
    public void signOut() {
        AccountManager.logout();
    }

    private static LoginPhoneActivity openLoginPage(Application app) {
        // Under Robolectric this only records a start intent; the page is built from that intent,
        // and setup() runs it up to the resumed state.
        LoginManager.openLoginPage(app, true);
        Intent page = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(LoginPhoneActivity.class, page).setup().get();
    }

    @Test
    public void oneKeyAndWeChatNeedTheAgreementAndReportFailureOnThePage() {
        Application app = RuntimeEnvironment.getApplication();
        LoginPhoneActivity login = openLoginPage(app);

        // unticked: a tap only asks for the agreement
        for (int button : new int[] {R.id.phoneLoginLl, R.id.wxLoginLl}) {
            login.findViewById(button).performClick();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt != null && prompt.isShowing());
            // No toast may appear yet: an unticked tap must answer with the agreement dialog
            // alone.
            assertNull(ShadowToast.getLatestToast());
            // Dismissing the prompt keeps it from still showing when the next button's tap is
            // checked.
            prompt.dismiss();
        }

        ((CheckBox) login.findViewById(R.id.cbChoose)).setChecked(true);
        // one-key: the carrier service is not available here
        login.findViewById(R.id.phoneLoginLl).performClick();
        // Idling lets work that the one-key attempt queued on the main thread run before its toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一键登录失败，请使用手机号码登录", ShadowToast.getTextOfLatestToast());
        // WeChat: the app is not installed
        login.findViewById(R.id.wxLoginLl).performClick();
        // No idle is needed here, so the WeChat failure toast is shown within the click itself.
        assertEquals(app.getString(R.string.platform_authorize_fail), ShadowToast.getTextOfLatestToast());

        // Neither failure may close the page or start anything, checked on both the activity's and
        // the application's start records.
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void knownNumberSignsInStraightToMainAndBadInputIsRefused() throws Exception {
        String phone = "13800000088";
        // The account gets a full profile (nickname, sex, avatar) on the server first, so signing
        // in with its number counts as a known user.
        State.Account known = server.state.create();
        known.phone = phone;
        known.profile.put("phone", phone);
        known.profile.put("nick_name", "Known");
        known.profile.put("sex", 0);
        known.profile.put("avatar", server.baseUrl() + "static/avatar/f1.png");

        Application app = RuntimeEnvironment.getApplication();
        LoginPhoneActivity login = openLoginPage(app);
        ((CheckBox) login.findViewById(R.id.cbChoose)).setChecked(true);
        login.findViewById(R.id.quickLoginLl).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();

        // an empty number is refused before any code is sent
        bind.binding.getCodeTv.performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        // smsCode gives null for a number that got no code, so null for the empty string shows no
        // request reached the server.
        assertNull(server.state.smsCode(""));

        bind.binding.etPhoneLogin.setText(phone);
        bind.binding.getCodeTv.performClick();
        // The code request finishes off the click, so the test polls until the server has stored a
        // code for the number.
        await(() -> server.state.smsCode(phone) != null);
        String code = server.state.smsCode(phone);

        // a wrong code is refused and the page stays on the code step
        String wrong = code.equals("0000") ? "1111" : "0000";
        // No button is clicked: setting the text alone must submit the code.
        bind.binding.etCodeLogin.setText(wrong);
        await(() -> "验证码输入错误，请重新输入".contentEquals(bind.binding.contentTv.getText()));
        // A uid of 0 means still signed out.
        assertEquals(0, AccountManager.getUid());
        assertFalse(bind.isFinishing());
        assertEquals(View.VISIBLE, bind.binding.etCodeLogin.getVisibility());

        // the right code signs the known account in and the main screen opens, with no profile steps
        bind.binding.etCodeLogin.setText(code);
        await(() -> AccountManager.getUid() == known.uid);
        assertTrue(AccountManager.hasFullProfile());
        assertEquals(app.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        // The wrong-code message is still shown after the successful sign-in, so success does not
        // clear that label.
        assertEquals("验证码输入错误，请重新输入", bind.binding.contentTv.getText().toString());
        assertTrue(bind.isFinishing());
        // The main screen's intent is read from the application's start record, not from the bind
        // page.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
