package cn.seltarel.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.contract.dialog.WebDialogFragment;
import app.core.main.api.ApiConfig;
import app.route.DeepLinkRouter;
import app.util.ActivityStack;
import app.util.KvStore;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;

/** The privacy dialog's policy link opens the web page (/web/activity) on the server's policy page. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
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
    public void policyLinkOpensTheServersPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a first start of a new process: earlier tests in this JVM may have left their activities and the consent
        ActivityStack.instance = null;
        KvStore.remove("AGREE_PRIVACY");
        ActivityController<SplashActivity> splash =
                Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tvContent);
        Spanned text = (Spanned) content.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[1].onClick(content); // 《个人信息保护政策》
        Intent next = shadowOf(app).getNextStartedActivity();
        ActivityController<WebViewActivity> webController = Robolectric.buildActivity(WebViewActivity.class, next).setup().visible();
        WebViewActivity web = webController.get();
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/h5/privacy-policy.html"));

        // Robolectric has no browser engine: the page is fetched as the web view would and its title handed to the
        // page's clients (on this class's server: the page constants keep the base URL of the first server in this JVM)
        String html = new String(new URL(server.baseUrl() + url.substring(url.indexOf("h5/"))).openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        Matcher title = Pattern.compile("<title>(.*)</title>").matcher(html);
        assertTrue(html, title.find());
        shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, title.group(1));
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, url);
        assertEquals("个人信息保护政策", web.titleView.getText().toString());

        // a popup= link opens the page as a sheet over the current screen, which DeepLinkRouter finds through ActivityThread
        DeepLinkRouter.handleUrl(server.baseUrl() + "h5/version.html?popup=2", null);
        shadowOf(Looper.getMainLooper()).idle();
        Activity current = DeepLinkRouter.getCurrentActivity();
        assertNotNull(((FragmentActivity) current).getSupportFragmentManager().findFragmentByTag(WebDialogFragment.class.getName()));

        // a turn makes that screen anew (ActivityThread may name either screen, both resumed here): the sheet comes back on the same page
        ActivityController<? extends FragmentActivity> screen = current == web ? webController : splash;
        assertEquals(current, screen.get());
        DialogFragment sheet = Screen.turnWith(screen, WebDialogFragment.class);
        WebView page = sheet.requireView().findViewById(R.id.webView1);
        assertEquals(server.baseUrl() + "h5/version.html?popup=2", shadowOf(page).getLastLoadedUrl());
    }
}
