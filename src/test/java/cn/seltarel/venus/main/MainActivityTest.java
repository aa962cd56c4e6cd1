package cn.seltarel.venus.main;

import static org.junit.Assert.assertEquals;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.account.AccountManager;
import app.core.main.api.ApiConfig;
import app.gift.view.MineFragment;
import app.qchat.share.StarGuideFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.login.LoginController;
import app.network.ResponseCallback;
import cn.seltarel.venus.MainApplication;
import cn.seltarel.venus.R;
import cn.seltarel.venus.Screen;
import cn.seltarel.venus.bean.LoginPhoneBean;
import cn.seltarel.venus.push.UriSchemeProcessActivity;
import cn.seltarel.venus.qchat.ui.QChatCreateStarActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import server.ApiServer;
import server.State;

/**
 * A tab link (wlpeanut://main/tab?index=N) opened through the scheme activity selects that tab in the running main screen.
 * The Home tab's add button opens the add-star guide, whose first quick row opens the create-star page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    private static final String PHONE = "13800000031";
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

    @Before
    public void newProcess() {
        AccountManager.loadAccount(); // the stored account, as a new process reads it
    }

    @After
    public void signOut() {
        AccountManager.logout(); // later tests start signed out
    }

    /** Signs the phone's new account in through the app's phone sign-in and opens the main screen it starts. */
    private static ActivityController<MainActivity> signIn(String phone) throws Exception {
        State.Account me = server.state.create();
        me.phone = phone;
        me.profile.put("nick_name", "Tester");
        me.profile.put("sex", 0);
        me.profile.put("avatar", server.baseUrl() + "static/avatar/f1.png");
        return phoneSignIn(server, phone);
    }

    /** The app's phone sign-in (LoginManager's controller, without the login pages) with the code the server sent: the main screen it opens. */
    public static ActivityController<MainActivity> phoneSignIn(ApiServer server, String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginController login = MainApplication.getAppContext().pushHelper.loginHelper;
        login.repository.requestSmsCode(phone, new ResponseCallback<>());
        await(() -> server.state.smsCode(phone) != null);
        LoginPhoneBean code = new LoginPhoneBean();
        code.setPhone(phone);
        code.setType("TICKET");
        code.setTicket(server.state.smsCode(phone));
        login.loginWithPhone(app, code);
        await(AccountManager::hasFullProfile);
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, start).setup();
    }

    @Test
    public void tabLinkSelectsItsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = signIn(PHONE);

        // the link as the system delivers it; the main screen (single task) gets the tab route as a new intent
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wlpeanut://main/tab?index=2"));
        Robolectric.buildActivity(UriSchemeProcessActivity.class, link).setup();
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        main.newIntent(tab);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = main.get().getSupportFragmentManager().findFragmentByTag("main_tab_" + MainBottomTabHelper.TAB_MINE);
        assertTrue(mine instanceof MineFragment && mine.isVisible());
        assertTrue(main.get().findViewById(R.id.tab_mine_cl).isSelected());
        Screen.capture("main_tab_link");
        main.pause().stop().destroy();
    }

    @Test
    public void addButtonOpensStarGuide() throws Exception {
        ActivityController<MainActivity> main = signIn("13900008000");
        main.get().findViewById(R.id.q_chat_add_server_iv).performClick();
        await(() -> main.get().findViewById(R.id.quickCreateRv) != null
                && ((RecyclerView) main.get().findViewById(R.id.quickCreateRv)).getAdapter() != null);
        Fragment home = main.get().getSupportFragmentManager().findFragmentByTag("main_tab_" + MainBottomTabHelper.TAB_HOME);
        assertTrue(home.getChildFragmentManager().findFragmentById(R.id.qChatServerContentFl) instanceof StarGuideFragment);
        Screen.capture("main_star_guide");
        // its first quick row (shown as its image alone), as the adapter reports its click, opens the create-star page
        BaseQuickAdapter<?, ?> quick = (BaseQuickAdapter<?, ?>) ((RecyclerView) main.get().findViewById(R.id.quickCreateRv)).getAdapter();
        quick.getOnItemClickListener().onItemClick(quick, null, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent create = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QChatCreateStarActivity.class.getName(), create.getComponent().getClassName());
        main.pause().stop().destroy();
    }
}
