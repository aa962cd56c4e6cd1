/*
 * Robolectric tests of the media viewer route. An ApiServer is started once for the class and
 * serves the images, and its base URL reaches the app through a system property. Each test
 * navigates to the route with a list of media items and builds ImageViewer from the Intent that
 * navigation started, then checks the pager or whether the activity is finishing.
 */
package cn.seltarel.venus.view.photoview;

import static cn.seltarel.venus.Screen.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import androidx.viewpager.widget.ViewPager;
import app.core.main.api.ApiConfig;
import app.route.RouteNavigator;
import app.svga.dialog.args.ArgsBundles;
import cn.seltarel.common.bean.MediaItemBean;
import cn.seltarel.venus.R;
import java.util.ArrayList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;

/** The media viewer route opens on the chosen one of the given image URLs and loads it from the server; given no images, it closes. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port is never hard-coded; every URL the tests use comes from server.baseUrl().
        server = new ApiServer().start(0);
        // Set once before any test runs, so requests the app makes through ApiConfig during the
        // tests can go to this server.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void opensOnTheChosenImage() throws Exception {
        ArrayList<MediaItemBean> images = new ArrayList<>();
        images.add(new MediaItemBean(server.baseUrl() + "static/avatar/f1.png", "", "PICTURE"));
        images.add(new MediaItemBean(server.baseUrl() + "static/avatar/m1.png", "", "PICTURE"));
        Application app = RuntimeEnvironment.getApplication();
        // Index 1 picks the second item (m1.png). navigate only starts an Activity; the next line
        // takes that Intent back from the shadow application to build the viewer under
        // Robolectric.
        RouteNavigator.navigate("/setting/media_viewer", ArgsBundles.createMediaListArgsDefault(images, 1));
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        ViewPager pager = viewer.findViewById(R.id.view_page);
        // Done when the page at position 1 exists (the pager finds it by tag 1) and its photo view
        // holds a drawable, that is, the image was loaded from the server.
        await(() -> pager.getAdapter() != null && pager.findViewWithTag(1) != null
                && ((ImageViewer.ItemView) pager.findViewWithTag(1)).photoView.getDrawable() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void closesWhenGivenNoImages() {
        RouteNavigator.navigate("/setting/media_viewer", ArgsBundles.createMediaListArgsDefault(new ArrayList<>(), 0));
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The check comes right after setup(), so the empty list must close the viewer within the
        // create, start and resume pass.
        assertTrue(viewer.isFinishing());
    }
}
