/*
 * Checks under Robolectric that starting IMSchemeActivity posts exactly one PushIntentData on the
 * default EventBus, carrying the main screen's first-tab link, and then finishes. The test
 * subscribes itself so that onPush collects the posted events. It unsubscribes in finally so a
 * failed assertion leaves no subscriber behind.
 */
package cn.seltarel.venus.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.push.PushIntentData;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A notification click opens IMSchemeActivity, which hands the main screen's first tab on and closes. */
@RunWith(RobolectricTestRunner.class)
public class IMSchemeActivityTest {
    public final List<PushIntentData> received = new ArrayList<>();

    @Subscribe
    public void onPush(PushIntentData data) {
        // With EventBus's default POSTING mode this runs on the posting thread, so setup() has
        // filled the list before the asserts read it.
        received.add(data);
    }

    @Test
    public void notificationClickPostsFirstTabLinkAndFinishes() {
        EventBus.getDefault().register(this);
        try {
            ActivityController<IMSchemeActivity> controller = Robolectric.buildActivity(IMSchemeActivity.class).setup();
            assertEquals(1, received.size());
            assertEquals("wlpeanut://main/tab?index=0", received.get(0).dataString);
            assertTrue(controller.get().isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
