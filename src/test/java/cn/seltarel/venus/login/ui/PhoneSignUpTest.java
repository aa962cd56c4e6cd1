/*
 * Walks a new number through the whole sign-up against a local API server: the login page leads to
 * the bind-phone page, the SMS code the server issued is typed in, then nickname, gender and
 * avatar steps follow until the profile is full and the main screen starts. Steps that finish off
 * the main thread are waited out with await on server or account state. The main screen's bottom
 * bar is then used to switch tabs, which are checked by fragment tag.
 */
package cn.seltarel.venus.login.ui;

import static org.junit.Assert.assertEquals;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.fragment.app.Fragment;
import app.account.AccountManager;
import app.gift.view.MineFragment;
import app.qchat.share.ServerListFragment;
import app.core.main.api.ApiConfig;
import app.login.LoginManager;
import cn.seltarel.venus.R;
import cn.seltarel.venus.main.MainActivity;
import cn.seltarel.venus.message.RecentContactFragmentEx;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;

/** From the login page, phone + SMS code sign-up of a new account, nickname, gender, avatar, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSignUpTest {
    /**
     * No account is created for this number on the server beforehand, so signing in with it leads
     * on to the profile steps.
     */
    private static final String PHONE = "13800000077";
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
    public void newPhoneAccountSignsUpAndReachesMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginManager.openLoginPage(app, true);
        Intent page = shadowOf(app).getNextStartedActivity();
        LoginPhoneActivity login = Robolectric.buildActivity(LoginPhoneActivity.class, page).setup().get();
        ((CheckBox) login.findViewById(R.id.cbChoose)).setChecked(true);
        login.findViewById(R.id.quickLoginLl).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The quick login row must lead to the bind-phone page, which holds the number, code and
        // profile steps.
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        bind.binding.etPhoneLogin.setText(PHONE);
        bind.binding.getCodeTv.performClick();
        await(() -> server.state.smsCode(PHONE) != null);
        // Setting the code text alone submits it; no button is clicked.
        bind.binding.etCodeLogin.setText(server.state.smsCode(PHONE));
        // Both parts are needed: a uid above 0 shows the sign-in finished, and the shown nickname
        // field shows the page has moved on to the profile steps.
        await(() -> AccountManager.getUid() > 0 && bind.binding.etNickName.isShown());

        bind.binding.etNickName.setText("Tester");
        bind.binding.nextStepTv.performClick();
        bind.binding.selectSexManCl.performClick();
        bind.binding.sexNextStepTv.performClick();
        // The avatar pager's first page is a ViewGroup of choices; its first child is tapped to
        // pick an avatar before the final step.
        ViewGroup page0 = (ViewGroup) bind.binding.avatarListVp.getChildAt(0);
        page0.getChildAt(0).performClick();
        bind.binding.avatarNextStepTv.performClick();
        // The started intent is read only after this wait, since the main screen is started once
        // the profile is complete.
        await(() -> AccountManager.hasFullProfile());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // the main screen opens on Home; the bottom bar switches to Message and Mine
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Tabs are found by the tag main_tab_N, with 0 Home, 1 Message and 2 Mine as these checks
        // pair them.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("main_tab_0") instanceof ServerListFragment);
        home.findViewById(R.id.tab_message_cl).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the bar takes one tap per frame
        home.findViewById(R.id.tab_mine_cl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Message's fragment is checked after moving on to Mine: it stays added under its tag,
        // while only Mine must be visible.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("main_tab_1") instanceof RecentContactFragmentEx);
        Fragment mine = home.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        assertTrue(mine instanceof MineFragment && mine.isVisible());
    }
}
