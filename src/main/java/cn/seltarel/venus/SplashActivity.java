/*
 * Launch screen that decides where the app goes on start. A repeat launch finishes at once;
 * otherwise the privacy dialog must be accepted, permissions are asked for at most once a day, and
 * then init data is loaded. showAdOrJump runs once, on the init response or a 2-second fallback,
 * whichever comes first: a user with a full profile sees the cached ad (limited per day) or goes
 * to the main screen, and anyone else goes to the login page. The handler and countDownTimer hold
 * every pending step, and releaseResources clears them.
 */
package cn.seltarel.venus;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.venus.bean.AdsConfig;
import cn.seltarel.venus.dialog.UserPrivacyDialog;

import app.image.GlobalConfig;
import app.image.ImageLoader.Options;
import app.support.permission.PermissionResult;
import app.account.AccountManager;
import app.account.UserPrefs;
import app.ui.binding.SplashBinding;
import app.contract.dialog.AbstractDialogCallback;
import app.room.data.FlagHolder;
import app.login.LoginManager;
import app.push.PushIntentData;
import app.route.RouteNavigator;
import app.util.ActivityStack;
import app.util.ActivityUtils;
import app.util.KvStore;
import app.util.PermissionHelper;
import app.json.JsonUtil;
import app.util.permission.PermissionCallback;
import app.stats.EventTracker;
import app.time.DateUtils;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseActivity {
    /**
     * Same key that MainApplication.loadInitData writes the ad config JSON to.
     */
    private static final String KEY_SPLASH_AD = "key_splash_ad";
    /**
     * Stored as "<epoch millis>_<count>": when an ad was last shown and how many ads were shown
     * that day.
     */
    private static final String KEY_TODAY_SHOWN_AD_COUNT = "today_shown_ad_count";
    public SplashBinding binding;
    public final Handler handler = new Handler();
    /**
     * Makes showAdOrJump run only once, on either path, not just the one that leads to the main
     * screen.
     */
    public boolean jumpedToMain = false;

    @Override
    public boolean shouldAddStatusBarPlaceholder() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Unless the intent says "phone_login", a launch that brings an existing task to the
        // front, or one made while other activities are started, closes right away instead of
        // running the start flow again.
        if (!TextUtils.equals(intent.getStringExtra("args"), "phone_login")) {
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0 || ActivityStack.getInstance().hasStartedActivities()) {
                finish();
                return;
            }
        }
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        if (UserPrefs.isAgreePrivacy()) {
            requestPermissions();
        } else {
            // Closing the dialog ends the activity; accepting it saves consent, reruns initSdks so
            // the SDKs held back in onCreate start now, and then continues to permissions.
            UserPrivacyDialog userPrivacyDialog = new UserPrivacyDialog(this, new AbstractDialogCallback() {
                @Override
                public void onClose() {
                    finish();
                }

                @Override
                public void onAction() {
                    UserPrefs.acceptPrivacy();
                    MainApplication.getAppContext().initSdks();
                    requestPermissions();
                }
            });
            userPrivacyDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed so the splash can't be dismissed halfway through the flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOneKeyLogin(FlagHolder event) {
        handler.removeCallbacks(jumpRunnable);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!MainApplication.getAppContext().privacyPending) {
            EventTracker.trackPageEnd(this, -1, 10);
        }
        // When finishing, pending posts and the timer are cleared at pause so nothing fires
        // between pause and destroy.
        if (isFinishing()) {
            handler.removeCallbacksAndMessages(null);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!MainApplication.getAppContext().privacyPending) {
            EventTracker.trackPageStartSimple(this, -1, 10);
        }
    }

    public final void releaseResources() {
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    public final void loadInitAndShowAd() {
        // Two triggers for one action: if init data answers after 800 ms, showAdOrJump runs then,
        // sets its flag and removes the 2000 ms fallback; if the request is slower, the fallback
        // runs first and the later response is ignored.
        MainApplication.getAppContext().loadInitData(this, initInfoBean -> showAdOrJump());
        handler.postDelayed(this::showAdOrJump, 2000);
    }

    public final void requestPermissions() {
        // The permission request happens at most once per calendar day; the time is saved before
        // asking, so a dismissed request still counts for that day.
        if (DateUtils.isToday(UserPrefs.getLastRequestAllPermissionTime())) {
            loadInitAndShowAd();
            return;
        }
        UserPrefs.updatePermissionRequestTime();
        PermissionHelper.request(this, new PermissionCallback() {
            @Override
            public void onResult(List<PermissionResult> result) {
                loadInitAndShowAd();
            }
        }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public final AdsConfig getCachedAdConfig() {
        String config = KvStore.getString(KEY_SPLASH_AD);
        // No stored config, or an empty one, gives null, which means no ad is shown.
        if (!TextUtils.isEmpty(config)) {
            return JsonUtil.fromJson(config, AdsConfig.class);
        }
        return null;
    }

    public final void showAdOrJump() {
        if (jumpedToMain) {
            return;
        }
        jumpedToMain = true;
        // Clears the 2-second fallback and any other pending posts before the next step is
        // scheduled.
        handler.removeCallbacksAndMessages(null);
        // With a full profile: the ad if one is cached, otherwise the main screen after 1.5 s.
        // Without one: the login page after 4000 ms, with push enabled and no toast.
        if (AccountManager.hasFullProfile()) {
            AdsConfig adsConfig = getCachedAdConfig();

            if (adsConfig == null) {
                jumpToMain(true);
            } else {
                showAd(adsConfig);
            }
        } else {
            handler.postDelayed(jumpRunnable, 4000);
            MainApplication.getAppContext().setPushEnabled(true, false);
        }
    }

    public final void jumpToMain(boolean delay) {
        // Navigation and finish happen together in one post, 1500 ms later when delayed and on the
        // next loop pass otherwise.
        handler.postDelayed(() -> {
            RouteNavigator.navigate("/main/main", null);
            finish();
        }, delay ? 1500 : 0);
    }

    public CountDownTimer countDownTimer;

    public final void showAd(AdsConfig config) {
        String todayAdCountStr = KvStore.getString(KEY_TODAY_SHOWN_AD_COUNT);
        if (TextUtils.isEmpty(todayAdCountStr)) {
            todayAdCountStr = "0_0";
        }
        // The first time, "0_0" gives time 0, which is not today, so count is 0; a stored "T_2"
        // with T today and config.count 2 skips the ad and goes to the main screen.
        String[] split = todayAdCountStr.split("_");
        long time = Long.parseLong(split[0]);
        int count = DateUtils.isToday(time) ? Integer.parseInt(split[1]) : 0;
        if (DateUtils.isToday(time) && count >= config.count) {
            jumpToMain(true);
        } else {
            binding.ivSplash.setVisibility(View.VISIBLE);
            binding.tvIgnore.setVisibility(View.VISIBLE);
            binding.clickIv.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = binding.tvIgnore.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += ActivityUtils.getStatusBarHeight(this);
            }
            GlobalConfig.getInstance().loadUrlWithOptions(activity, binding.ivSplash, config.image,
                    new Options(R.mipmap.boot_placeholder, R.mipmap.boot_placeholder));
            binding.tvIgnore.setOnClickListener(v -> {
                // Disabled on the first tap so repeated taps can't queue more jumps.
                v.setEnabled(false);
                jumpToMain(false);
            });
            binding.clickIv.setOnClickListener(v -> {
                v.setEnabled(false);
                PushIntentData data = new PushIntentData();
                data.dataString = config.schema;
                // The ad's schema is posted as a sticky event so the main screen can still receive
                // it after it is created.
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(data);
                jumpToMain(false);
            });
            if (countDownTimer == null) {
                // Runs 3000 ms with 1000 ms ticks; the label shows millisUntilFinished / 1000 + 1,
                // so 2999 shows 3 and 1999 shows 2, and onFinish jumps without delay.
                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        binding.tvIgnore.setText(SplashActivity.this.getString(R.string.do_ignore, String.valueOf(millisUntilFinished / 1000 + 1)));
                    }

                    @Override
                    public void onFinish() {
                        jumpToMain(false);
                    }
                };
            }
            countDownTimer.start();
            // Records the current time with count + 1, so the first ad of a day stores "<now>_1".
            KvStore.putString(KEY_TODAY_SHOWN_AD_COUNT, DateUtils.now() + "_" + (count + 1));
        }
    }

    /**
     * Opens the login page; showAdOrJump schedules it and onOneKeyLogin cancels it.
     */
    public final Runnable jumpRunnable = () -> LoginManager.openLoginPage(this, true);
}
