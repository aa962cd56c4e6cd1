package cn.seltarel.venus.push;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.push.PushIntentData;

import cn.seltarel.venus.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Usage: 跳转主页首个tab
 */
public class IMSchemeActivity extends AppCompatActivity {

    /**
     * getLaunchIntentForPackage may return null, in which case nothing is started. The launch
     * intent reuses the flags of the intent that opened this screen.
     */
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
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        PushIntentData pushIntentData = new PushIntentData();
        Uri parse = Uri.parse("wlpeanut://main/tab");
        Uri inflate = parse.buildUpon()
                .appendQueryParameter("index", String.valueOf(0))
                .build();
        pushIntentData.dataString = inflate.toString();
        // finish comes first, but onStop and therefore restartApp still run once the screen leaves
        // view.
        finish();
        overridePendingTransition(0, R.anim.no_alpha);
        EventBus.getDefault().post(pushIntentData);
    }

    @Override
    public void onStop() {
        super.onStop();
        restartApp();
    }
}
