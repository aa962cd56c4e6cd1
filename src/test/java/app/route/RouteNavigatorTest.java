/*
 * Checks that RouteNavigator opens the activity registered for a known path with its arguments,
 * and starts nothing for an unknown path.
 */
package app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import cn.seltarel.venus.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's router (ARouter as MainApplication sets it up): a @Route path opens its activity with the arguments. */
@RunWith(RobolectricTestRunner.class)
public class RouteNavigatorTest {

    @Test
    public void routedPathOpensItsActivityAndAnUnknownOneNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle args = new Bundle();
        args.putInt("tab_selected", 2);
        RouteNavigator.navigate("/main/main", args);
        // getNextStartedActivity takes the intent off the queue, so the later null check sees only
        // what the second navigate started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The bundle's entries arrive as intent extras.
        assertEquals(2, started.getIntExtra("tab_selected", 0));

        RouteNavigator.navigate("/no/such/page", null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
