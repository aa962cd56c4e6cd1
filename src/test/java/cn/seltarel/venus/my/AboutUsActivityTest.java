/*
 * Checks the About screen's update path against a local ApiServer started once for the class. The
 * server is given a release, and the check button must open the update dialog. After a recreate,
 * the dialog must come back with the release notes. Tapping update must register a DownloadManager
 * task and start DownloadMarketService, which the test builds from the recorded intent because
 * Robolectric does not run started services by itself. The test then polls the task until its
 * status is 2 and compares the cached file with the published bytes.
 */
package cn.seltarel.venus.my;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import app.core.main.api.ApiConfig;
import app.download.DownloadManager;
import app.download.UpdateChecker;
import app.util.FileUtils;
import cn.seltarel.venus.R;
import cn.seltarel.venus.update.DownloadMarketService;
import cn.seltarel.venus.update.UpdateDialog;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.ApiServer;

/** About's update check finds the server's newer release, shows the update dialog (again after the screen turns), and its download, shown in a notification, completes to a file. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start(0);
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
        // The update URL is built by appending straight onto baseUrl(), as the download URL is
        // further down, so both rely on the server's base URL ending in a slash.
        System.setProperty(UpdateChecker.UPDATE_URL_PROPERTY, server.baseUrl() + "api/ckver/v1");
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(UpdateChecker.UPDATE_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void updateCheckShowsTheNewerReleaseAndDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The "apk" is only a short text encoded as bytes; it is compared byte for byte with the
        // downloaded file at the end.
        byte[] apk = "venus 1.1.0".getBytes(StandardCharsets.UTF_8);
        // The release is published for the app's own package with version code 2, file name
        // venus-1.1.0.apk and these notes; the dialog must show the notes and the download must
        // serve these bytes.
        server.state.publishRelease(app.getPackageName(), 2, "1.1.0", "修复了已知问题", "venus-1.1.0.apk", apk);
        ActivityController<AboutUsActivity> screen = Robolectric.buildActivity(AboutUsActivity.class).setup().visible();
        screen.get().findViewById(R.id.btn_check_update).performClick();
        // The update check answers asynchronously, so the test polls until the dialog is attached
        // under its tag rather than asserting at once.
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        // the screen turns: the dialog comes back with its release
        screen.recreate();
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog") != null);
        // The dialog is looked up again after recreate, because the pre-turn instance belongs to
        // the destroyed activity.
        UpdateDialog dialog = (UpdateDialog) screen.get().getSupportFragmentManager().findFragmentByTag("UpdateDialog");
        assertEquals("修复了已知问题", dialog.mTvUpdateContent.getText().toString());

        dialog.mTextUpdate.performClick();
        String url = server.baseUrl() + "download/venus-1.1.0.apk";
        // The expected URL is the server base plus "download/" plus the file name given at
        // publish; a task registered under any other URL fails this lookup.
        assertEquals(url, DownloadManager.getTask(url).url);
        // The shadow application records started services instead of running them; this pops the
        // one the update tap requested.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadMarketService.class.getName(), service.getComponent().getClassName());
        // The service is built from that intent and handed a start command with flags 0 and
        // startId 1.
        Robolectric.buildService(DownloadMarketService.class, service).create().startCommand(0, 1);
        // its progress is posted to the channel the service creates
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The first notification posted must use the first channel the service registered.
        assertEquals(notifications.getNotificationChannels().get(0).getId(), shadowOf(notifications).getAllNotifications().get(0).getChannelId());
        // waits on the download thread without running the main looper, where the finished apk goes on to install
        for (int i = 0; i < 250 && DownloadManager.getTask(url).status != 2; i++) {
            Thread.sleep(20);
        }
        // If the loop ran out of time, the test fails here with the last status seen.
        assertEquals(2, DownloadManager.getTask(url).status);
        // The file is expected at cache dir / download / <the task's notificationId> /
        // venus-1.1.0.apk, so each task writes into its own folder.
        assertArrayEquals(apk, Files.readAllBytes(new File(FileUtils.getCacheDirPath(app), "download/" + DownloadManager.getTask(url).notificationId + "/venus-1.1.0.apk").toPath()));
    }
}
