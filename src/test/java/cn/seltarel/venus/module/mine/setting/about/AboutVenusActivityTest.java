/*
 * Opens settings with no intent and taps its About icon. It builds the About page from the intent
 * the settings screen started, then compares the version text with the about_version_name resource
 * formatted with "1.0.0".
 */
package cn.seltarel.venus.module.mine.setting.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.module.mine.setting.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings' About row opens the About page, which shows the manifest's version. */
@RunWith(RobolectricTestRunner.class)
public class AboutVenusActivityTest {
    @Test
    public void aboutShowsTheManifestVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // No server or sign-in is set up, so this path needs neither.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.icon_about).performClick();
        AboutVenusActivity about = Robolectric.buildActivity(AboutVenusActivity.class, shadowOf(settings).getNextStartedActivity())
                .setup().visible().get();
        TextView version = about.findViewById(R.id.about_venus_version_txt);
        assertEquals(app.getString(R.string.about_version_name, "1.0.0"), version.getText().toString());
    }
}
