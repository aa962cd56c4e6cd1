package cn.seltarel.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.account.UserPrefs;
import app.core.main.api.ApiConfig;
import app.util.ActivityStack;
import cn.seltarel.venus.login.ui.LoginPhoneActivity;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.ApiServer;

/**
 * J1 and J2, and the README's start command: the manifest's launcher opens with the server stand-in running
 * (target/screens/start.png), the first run asks for privacy consent, and accepting it leads to the login page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(Integer.getInteger("start.port", 0));
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void newProcess() {
        ActivityStack.instance = null; // what a new process starts with
    }

    /** Opens the launcher as the system does and returns it. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher", launch);
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartAsksForPrivacyConsent() throws Exception {
        launch();
        String shown = Screen.capture("start");
        assertTrue(shown, Screen.find(R.id.tvAgree) != null && Screen.find(R.id.tvDisagree) != null);
        assertTrue(!UserPrefs.isAgreePrivacy());
    }

    @Test
    public void acceptingConsentOpensTheLoginPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch();
        View agree = Screen.find(R.id.tvAgree);
        agree.performClick();
        assertTrue(UserPrefs.isAgreePrivacy());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the splash moves on", next);
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
    }
}
