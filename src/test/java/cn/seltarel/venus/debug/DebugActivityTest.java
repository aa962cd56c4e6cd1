/*
 * Checks the debug screen's route box: a settings screen is built, the debug screen is started
 * from it through the room navigator, and a path typed into the box and sent with the skip button
 * must start the web view activity.
 */
package cn.seltarel.venus.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import app.room.navigation.RoomNavigator;
import cn.seltarel.venus.R;
import cn.seltarel.venus.WebViewActivity;
import cn.seltarel.venus.module.mine.setting.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A path typed into the debug screen's box is opened by its skip button. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    @Test
    public void typedPathIsOpened() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RoomNavigator.INSTANCE.openDebug(settings); // what the settings' (hidden) debug title calls
        // Robolectric does not launch started activities, so the intent the settings screen
        // recorded is taken from its shadow and the debug screen is built from it by hand.
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) debug.findViewById(R.id.et_content)).setText("/web/activity");
        debug.findViewById(R.id.btn_skip).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
