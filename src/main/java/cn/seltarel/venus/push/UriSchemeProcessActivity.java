/*
 * Turns an incoming deep-link intent into a PushIntentData through PushIntentParser. onResume
 * finishes the screen and posts the result on the default EventBus. When the screen then stops,
 * restartApp launches the package's main activity, reusing the incoming intent's flags.
 */
package cn.seltarel.venus.push;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.push.PushIntentData;
import app.push.PushIntentParser;

import cn.seltarel.venus.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Usage: 处理DeepLink跳转
 */
public class UriSchemeProcessActivity extends AppCompatActivity {

    public final void restartApp() {
        // 创建跳转主activity的Intent
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (mStartActivity != null) {
            mStartActivity.setFlags(getIntent().getFlags());
            // 开启主activity
            startActivity(mStartActivity);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means onResume parses the newest deep link, and restartApp
        // copies its flags, not the first launch's.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        PushIntentData pushIntentData = PushIntentParser.parseIntent(getIntent());
        finish();
        overridePendingTransition(0, R.anim.no_alpha);
        // The event is posted after finish. It is delivered to whatever EventBus subscribers are
        // registered at that moment.
        EventBus.getDefault().post(pushIntentData);
    }

    @Override
    public void onStop() {
        super.onStop();
        restartApp();
    }
}
