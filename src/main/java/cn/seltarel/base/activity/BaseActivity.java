/*
 * Base screen that wires status-bar styling, optional swipe-back, analytics and fragment result
 * forwarding into the activity lifecycle. onCreate discards saved fragment state and, when
 * isImmersionEnabled returns true, registers a swipe-back page. Each setContentView overload then
 * binds ButterKnife views and applies ImmersionBar settings taken from the overridable hook
 * methods. onPostCreate adjusts status-bar padding once the content exists. onResume and onPause
 * report the analytics session and, unless page tracking is turned off, a page named by the
 * component class. Subclasses change behaviour by overriding the boolean, colour and gravity hooks
 * rather than the lifecycle methods.
 */
package cn.seltarel.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.seltarel.base.R;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import com.gyf.immersionbar.ImmersionBar;

import app.lifecycle.source.LifecycleSource;
import app.util.ActivityUtils;
import lib.core.common.swipeback.SwipeBackListener;
import lib.core.common.swipeback.SwipeBackManager;
import lib.core.common.swipeback.SwipeBackPage;
import app.toast.ToastUtils;

import org.json.JSONObject;

import java.util.List;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;

public class BaseActivity extends RxAppCompatActivity implements LifecycleSource<ActivityEvent>, ScreenAutoTracker, SwipeBackListener {
    static {
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set to this in onCreate and null before then; onPause and onResume pass it to the analytics
     * session calls.
     */
    public Activity activity;

    /** The same activity, under the name the Kotlin subclasses read (mActivity). */
    public Activity getMActivity() {
        return activity;
    }
    /**
     * Holds the ImmersionBar built by the latest initImmersionBar call; stays null when
     * isImmersionBarEnabled returns false.
     */
    public ImmersionBar statusBar;

    public boolean isImmersionEnabled() {
        return false;
    }

    public boolean shouldAddStatusBarPlaceholder() {
        return true;
    }

    /**
     * Passed as the second argument of ImmersionBar.keyboardEnable in both branches of
     * initImmersionBar.
     */
    public int getBarGravity() {
        return 51;
    }

    /**
     * Indicate that enable the StatusBar Padding or not
     * <p>
     * Return false , caller should handle this by self
     */
    public boolean isStatusBarPaddingEnabled() {
        return true;
    }

    {
        this.getClass().getSimpleName();
    }

    /**
     * 默认导航栏颜色，子类可覆写
     *
     * @return
     */
    public int getStatusBarColorRes() {
        return android.R.color.transparent;
    }

    /**
     * 沉浸式使用
     *
     * @return
     */
    public View getStatusBarView() {
        return null;
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public JSONObject getTrackProperties() {
        // No extra analytics properties by default; subclasses add their own by overriding.
        return new JSONObject();
    }

    /**
     * 退出功能
     */
    public void exitActivity() {
        // Swipe-back pages are finished through the manager, which onCreate only sets up when this
        // same hook is true; otherwise finish is skipped if the activity is already finishing.
        if (isImmersionEnabled()) {
            SwipeBackManager.finish(this);
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    public void showToast(String toastStr) {
        ToastUtils.showToast(this, toastStr, Gravity.CENTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment the support manager currently holds gets the result, not only the one
        // that made the request, so each fragment must check requestCode itself.
        List<Fragment> fragment = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragment.size(); i++) {
            Fragment f = fragment.get(i);
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Removing the saved fragment state before super.onCreate means the support fragment
        // manager does not recreate fragments from the previous instance; super has to run
        // afterwards so it reads the trimmed bundle.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        this.activity = this;

        if (isImmersionEnabled()) {
            SwipeBackManager.onCreate(this);
            SwipeBackPage config = SwipeBackManager.getPage(this);
            config.setEdgePercent(0.2F);
            config.setDisallowIntercept(false);
            config.setSwipeEnabled(true);
            config.setRelateEnabled(true);
            config.addListener(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isImmersionEnabled()) {
            SwipeBackManager.onDestroy(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is named by the component class name, the same string getScreenUrl returns;
        // onPageEnd here pairs with onPageStart in onResume.
        if (isPageTrackingEnabled()) {
            com.umeng.analytics.MobclickAgent.onPageEnd(getComponentName().getClassName());
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, by which point a subclass has normally called setContentView, so
        // the status_bar view can be found.
        adjustStatusBarPadding();
        if (isImmersionEnabled()) {
            SwipeBackManager.onPostCreate(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPageTrackingEnabled()) {
            com.umeng.analytics.MobclickAgent.onPageStart(getComponentName().getClassName());
        }
        MobclickAgent.onResume(activity);
    }

    public final void adjustStatusBarPadding() {
        if (!isStatusBarPaddingEnabled()) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // A layout that has its own status_bar view gets it resized to the status bar height and
        // painted white, and no placeholder is added.
        View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            statusBar.setFitsSystemWindows(true);
            statusBar.getLayoutParams().height = ActivityUtils.getStatusBarHeight(this);
            statusBar.setBackgroundColor(Color.WHITE);
            return;
        }

        // Otherwise a plain view of status bar height is pinned to the top of the decor view to
        // reserve that strip; it gets no background colour here.
        if (!shouldAddStatusBarPlaceholder()) return;
        Window window = getWindow();
        View placeHolderView = new View(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtils.getStatusBarHeight(this));
        layoutParams.gravity = Gravity.TOP;
        placeHolderView.setLayoutParams(layoutParams);
        ((ViewGroup) window.getDecorView()).addView(placeHolderView);
    }

    public boolean isPageTrackingEnabled() {
        return true;
    }

    public boolean isStatusBarDarkFont() {
        return false;
    }

    /**
     * Each overload applies the bar only after super has inflated the content, so ButterKnife and
     * ImmersionBar see the final view tree.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initImmersionBar();

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initImmersionBar();

    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initImmersionBar();
    }

    public final void initImmersionBar() {
        // init ButterKnife
        ButterKnife.bind(this);
        // Both branches set the same colour, font and keyboard options; they differ only in
        // whether a custom status bar view is used or fitsSystemWindows follows
        // shouldAddStatusBarPlaceholder.
        if (isImmersionBarEnabled()) {
            this.statusBar = ImmersionBar.with(this);
            if (getStatusBarView() != null) {
                this.statusBar.statusBarView(getStatusBarView());
                this.statusBar.statusBarColor(getStatusBarColorRes());
                this.statusBar.statusBarDarkFont(isStatusBarDarkFont());
                this.statusBar.keyboardEnable(true, getBarGravity());
                this.statusBar.init();
            } else {
                this.statusBar.fitsSystemWindows(shouldAddStatusBarPlaceholder());
                this.statusBar.statusBarColor(getStatusBarColorRes());
                this.statusBar.statusBarDarkFont(isStatusBarDarkFont());
                this.statusBar.keyboardEnable(true, getBarGravity());
                this.statusBar.init();
            }

        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public String getScreenUrl() {
        return this.getComponentName().getClassName();
    }

    @Override
    public void onProgressChanged(float progress, int direction) {

    }

    /**
     * The activity itself is the lifecycle provider, because RxAppCompatActivity emits
     * ActivityEvent values.
     */
    @Override
    public LifecycleProvider<ActivityEvent> getOwner() {
        return this;
    }

    @Override
    public void pause() {

    }

    @Override
    public void onSwipeClosed() {

    }

    @Override
    public void destroy() {

    }


}
