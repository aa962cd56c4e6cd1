/*
 * Drives the app from its manifest launcher against an ApiServer started once for the class,
 * capturing screens into target/screens. Before each test the activity stack is set to null and
 * the stored account is reloaded, as in a new process, and after each test the account is signed
 * out. The last test calls the same reset part way through to model a second start. launch() finds
 * the launcher intent, binds ChatService, sets the activity up and drains the main looper. The
 * tests step through consent, login with the SMS code the server records, the splash ad and the
 * three main tabs, using Screen.await wherever an answer comes from the server.
 */
package cn.seltarel.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.account.AccountManager;
import app.account.UserPrefs;
import app.core.main.api.ApiConfig;
import app.gift.view.MineFragment;
import app.qchat.share.ServerListFragment;
import app.util.ActivityStack;
import app.util.KvStore;
import cn.seltarel.venus.login.ui.BindPhoneActivity;
import cn.seltarel.venus.login.ui.LoginPhoneActivity;
import cn.seltarel.venus.main.MainActivity;
import cn.seltarel.venus.message.RecentContactFragmentEx;
import cn.seltarel.venus.message.singlechat.SingleChatExActivity;
import cn.seltarel.venus.my.profile.ui.UserProfileActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;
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
 * The README's start command: the manifest's launcher opens with the server stand-in running
 * (target/screens/start.png), the first run asks for privacy consent, and accepting it leads to the login page;
 * a signed-in user sees the splash ad, then the main screen's tabs with the server's data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port comes from the start.port system property, or 0 when it is unset; the app is
        // then pointed at the base URL the started server reports.
        server = new ApiServer().start(Integer.getInteger("start.port", 0));
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Also called by hand in the last test, before its second launch.
     */
    @Before
    public void newProcess() {
        ActivityStack.instance = null; // what a new process starts with
        AccountManager.loadAccount(); // the stored account, as a new process reads it
    }

    @After
    public void signOut() {
        AccountManager.logout(); // later tests start signed out
    }

    /** A server account with a complete profile. */
    static State.Account member(String phone, String nick) {
        State.Account a = server.state.create();
        a.phone = phone;
        a.profile.put("phone", phone);
        a.profile.put("nick_name", nick);
        a.profile.put("sex", 1);
        a.profile.put("avatar", server.baseUrl() + "static/avatar/m1.png");
        server.state.writeImProfile(a); // the IM account's profile, as the server keeps it
        return a;
    }

    /** Opens the launcher as the system does and returns its controller. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager answers from the manifest's launcher entry, so the test follows
        // whichever activity that entry names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        BoundService.chatService(); // the app's bindService reaches the manifest's ChatService, as on a device
        ActivityController<? extends Activity> activity = Robolectric.buildActivity(type, launch).setup();
        // Runs what setup posted to the main looper before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartAsksForPrivacyConsent() throws Exception {
        launch();
        String shown = Screen.capture("start");
        // The shown texts go into the failure message, so a failed check reports what the screen
        // held.
        assertTrue(shown, Screen.find(R.id.tvAgree) != null && Screen.find(R.id.tvDisagree) != null);
        assertTrue(!UserPrefs.isAgreePrivacy());
    }

    @Test
    public void acceptingConsentOpensTheLoginPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The three permissions are already held at launch, so the steps after consent find them
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        View agree = Screen.find(R.id.tvAgree);
        agree.performClick();
        assertTrue(UserPrefs.isAgreePrivacy());
        // Advances the main looper's clock by five seconds and runs every post delayed up to then,
        // so a timed step on the splash can fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash moves on", next);
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserSeesTheSplashAdAndTheMainTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        State.Account me = member("13800000021", "Tester");
        State.Account wind = member("13800000022", "晚风");
        server.state.createStar(me, "Star One", "", "");
        server.state.setSplashAd(server.baseUrl() + "static/avatar/f1.png", "wlpeanut://main/tab?index=1", 3);
        UserPrefs.acceptPrivacy(); // consent given on an earlier start
        MainApplication.getAppContext().initSdks();

        // not signed in yet: the splash keeps the server's ad and opens the login page; the user signs in there
        ActivityController<?> splash = launch();
        // Waits until the ad the server answered with is stored under key_splash_ad.
        await(() -> KvStore.getString("key_splash_ad") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), page.getComponent().getClassName());
        // The same steps as KnownAccount.signIn, but each controller is kept so the screens can be
        // destroyed below.
        ActivityController<LoginPhoneActivity> login = Robolectric.buildActivity(LoginPhoneActivity.class, page).setup();
        ((CheckBox) login.get().findViewById(R.id.cbChoose)).setChecked(true);
        login.get().findViewById(R.id.quickLoginLl).performClick();
        ActivityController<BindPhoneActivity> bindPage =
                Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(login.get()).getNextStartedActivity()).setup();
        BindPhoneActivity bind = bindPage.get();
        bind.binding.etPhoneLogin.setText(me.phone);
        bind.binding.getCodeTv.performClick();
        await(() -> server.state.smsCode(me.phone) != null);
        bind.binding.etCodeLogin.setText(server.state.smsCode(me.phone));
        // Waits for the full profile rather than just the uid, so the account is complete before
        // the restart.
        await(AccountManager::hasFullProfile);
        // Drops the intents these screens started, so the next getNextStartedActivity reads what
        // the second launch opens.
        shadowOf(app).clearNextStartedActivities();
        for (ActivityController<?> gone : new ActivityController<?>[] {splash, login, bindPage}) {
            // Tears down the first run's screens before the simulated restart.
            gone.pause().stop().destroy();
        }

        // the next start: the ad with its countdown to skip; skipping it opens the main screen
        newProcess();
        ActivityController<? extends Activity> start = launch();
        // The cast requires the launcher to be SplashActivity.
        SplashActivity ad = (SplashActivity) start.get();
        await(() -> ad.binding.tvIgnore.isShown() && ad.binding.tvIgnore.length() > 0);
        String shown = Screen.capture("splash_ad");
        String skip = ad.binding.tvIgnore.getText().toString();
        assertTrue(shown, shown.contains(skip)
                && IntStream.rangeClosed(1, 4).anyMatch(n -> skip.equals(app.getString(R.string.do_ignore, String.valueOf(n)))));
        ad.binding.tvIgnore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Skipping must finish the splash; after the splash is destroyed, the main screen's intent
        // is the next started one.
        assertTrue(ad.isFinishing());
        start.pause().stop().destroy();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = screen.get();

        // Home: the star rail (stars the user is in) and the home feed (other users, stars)
        ServerListFragment home = (ServerListFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        RecyclerView rail = home.requireView().findViewById(R.id.q_chat_server_rv);
        ViewGroup feed = home.requireView().findViewById(R.id.home_feed_container);
        // Both the rail's single entry, the one star created for this user, and at least one feed
        // child must be present before the capture.
        await(() -> rail.getAdapter() != null && rail.getAdapter().getItemCount() == 1 && feed.getChildCount() > 0);
        shown = Screen.capture("main_home");
        assertTrue(shown, shown.contains("晚风") && shown.contains("Star One"));

        // Message: the service notice the server sent
        server.state.notify(me, "SYSTEM_NOTICE", "系统通知", "欢迎来到星球");
        main.findViewById(R.id.tab_message_cl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecentContactFragmentEx messages = (RecentContactFragmentEx) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        await(() -> messages.messageList.size() == 1);
        shown = Screen.capture("main_message");
        assertTrue(shown, shown.contains("欢迎来到星球"));

        // a text from 晚风 (sent as that IM account) shows as a row with its unread count; the row opens that chat,
        // its avatar that profile
        String myIm = AccountManager.getImAccid();
        // The IM SDK signs in as the other member, with its uid as account id, to send a text to
        // this user; signing back in with this user's stored token then lets the message arrive.
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(wind.uid), "token"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(myIm, SessionTypeEnum.P2P, "在吗"), false);
        NIMClient.getService(AuthService.class).login(new LoginInfo(myIm, AccountManager.getImToken()));
        // Two rows now, the notice and the new chat, with the chat expected at position 1.
        await(() -> messages.getData().size() == 2);
        View row = messages.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("1", ((TextView) row.findViewById(R.id.unreadNumView)).getText().toString());
        shown = Screen.capture("main_message_row");
        assertTrue(shown, shown.contains("晚风") && shown.contains("在吗"));
        row.performClick();
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(SingleChatExActivity.class.getName(), chat.getComponent().getClassName());
        // The default 0 makes a missing extra fail the comparison.
        assertEquals(wind.uid, chat.getLongExtra("PARAMS_UID", 0));
        // The avatar click is a second, separate start, read after the row's own intent.
        row.findViewById(R.id.avatarView).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(wind.uid, profile.getExtras().getLong("uid"));

        // Mine: the server's tab entries
        server.state.addMineTabItem("星球广场", "venus://planet/find");
        main.findViewById(R.id.tab_mine_cl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        // the tab shows cached entries first; wait for the server's answer
        await(() -> mine.items.size() == 2 && String.valueOf(new com.google.gson.Gson().toJson(mine.items.get(1).getItem())).contains("星球广场"));
        // No assertion here; the capture only records the tab and its texts.
        Screen.capture("main_mine");
        // Ends the main screen's lifecycle at the close of the test.
        screen.pause().stop().destroy();
    }
}
