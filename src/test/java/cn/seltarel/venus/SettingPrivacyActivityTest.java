/*
 * Signs a new account in, opens settings through a deep link and follows the privacy entry. It
 * then checks the privacy page's top bar title, its three permission rows and its back button. One
 * server serves the whole class: it is started before all tests and stopped after them.
 */
package cn.seltarel.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import app.core.main.api.ApiConfig;
import app.route.DeepLinkRouter;
import cn.seltarel.venus.module.mine.setting.SettingActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;

/** The settings page's privacy entry opens the privacy page with its title in the top bar and a row per system permission. */
@RunWith(RobolectricTestRunner.class)
public class SettingPrivacyActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        // Set before any test runs, so the app's requests in every test go to this server's
        // address.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void privacyPageFromSettingsShowsTitleAndPermissionRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KnownAccount.signIn(server, KnownAccount.create(server, "13900007065", "Pia"));
        DeepLinkRouter.handleUrl("venus://mine/setting", null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.item_privacy).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingPrivacyActivity.class.getName(), next.getComponent().getClassName());

        // visible() attaches the window, which KnownAccount.shows needs because it only counts
        // views that report isShown.
        SettingPrivacyActivity privacy = Robolectric.buildActivity(SettingPrivacyActivity.class, next).setup().visible().get();
        // The title and the back arrow are both looked up inside the top bar, which scopes
        // tv_middle and iv_back to it.
        TextView title = privacy.findViewById(R.id.top_bar).findViewById(R.id.tv_middle);
        assertEquals(privacy.getString(R.string.publice), title.getText().toString());
        String denied = privacy.getString(R.string.permission_denied);
        String granted = privacy.getString(R.string.permission_granted);
        for (int row : new int[] {R.id.layout_privacy_phone, R.id.layout_privacy_storage, R.id.layout_privacy_audio}) {
            // Either text is accepted, because the test does not fix whether each permission is
            // held.
            assertTrue(KnownAccount.shows(privacy.findViewById(row), denied) || KnownAccount.shows(privacy.findViewById(row), granted));
        }
        privacy.findViewById(R.id.top_bar).findViewById(R.id.iv_back).performClick();
        assertTrue(privacy.isFinishing());
    }
}
