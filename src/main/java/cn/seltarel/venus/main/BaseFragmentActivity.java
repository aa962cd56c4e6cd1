/*
 * Builds a screen with a title bar that hosts one fragment supplied by a subclass. onCreate calls
 * initContent. That method inflates the layout from getLayoutId and shows or hides the top view
 * according to isTopViewVisible. It then puts the fragment from createFragment into a container
 * and passes it the launching intent's extras as arguments. The companion binding class fills the
 * header fields from the inflated views, so the setters and click hooks here work only after that
 * binding has run.
 */
package cn.seltarel.venus.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.base.view.IconButtonTextView;

import app.util.ActivityUtils;

/**
 * 兼容Fragment的BaseActivity
 */
public abstract class BaseFragmentActivity extends BaseActivity {
    @BindView(2131296471)
    public IconButtonTextView btnBack;
    @BindView(2131296475)
    public IconButtonTextView mBtnMore;
    @BindView(2131298590)
    public TextView mTvTitle;
    @BindView(2131298681)
    public View statusBar;
    @BindView(2131298547)
    public TextView mTvTitleRight;

    /**
     * Subclasses may override this, but the layout they return must contain every view that the
     * binding class requires, or binding fails.
     */
    public int getLayoutId() {
        return 2131492905;
    }

    @OnClick(2131296471)
    public void clickBack(View view) {
        clickBackToFinish(view);
    }

    /**
     * Kept apart from clickBack so that a subclass can change what back does without touching the
     * click binding. By default it only finishes the activity.
     */
    public void clickBackToFinish(View view) {
        finish();
    }

    /**
     * The view is looked up on each call, and nothing happens if the current layout lacks it.
     */
    public void setBackgroundRes(@DrawableRes int resId) {
        View relativeLayout = findViewById(2131297871);
        if (relativeLayout != null) {
            relativeLayout.setBackgroundResource(resId);
        }
    }

    public void isSetBtnMore(boolean isSet) {
        // INVISIBLE rather than GONE keeps the button's space, so the title row does not shift
        // when the button is hidden.
        mBtnMore.setVisibility(isSet ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitleRightText(String title) {
        // Null or empty text leaves the right title untouched, including its visibility. Any other
        // text also makes the title visible.
        if (TextUtils.isEmpty(title)) return;
        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setText(title);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitle(String title, int gravity) {
        mTvTitle.setText(title);
        mTvTitle.setGravity(gravity);
    }

    public abstract Fragment createFragment();

    public void setBackButtonType(int defaultShow) {
        btnBack.setButtonType(defaultShow);
    }

    public void setBtnMoreImage(int resId) {
        mBtnMore.setImageResource(resId);
    }

    public void setTitleRightColor(int resId) {
        // resId is a colour resource id resolved through getResources, not a colour value.
        mTvTitleRight.setTextColor(getResources().getColor(resId));
    }

    public void setTitleTextColor(int resId) {
        mTvTitle.setTextColor(getResources().getColor(resId));
    }

    public void onBtnMoreRightClick(View.OnClickListener listener) {
        // A null listener is ignored, so this method can never clear a listener that is already
        // set.
        if (listener == null)
            return;
        mBtnMore.setOnClickListener(listener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
    }

    public void onTitleRightClick(View.OnClickListener listener) {
        if (listener == null)
            return;
        mTvTitleRight.setOnClickListener(listener);
    }

    public boolean isTopViewVisible() {
        return true;
    }

    public void initContent() {
        // The top view is looked up after setContentView, and a layout without it is tolerated. If
        // createFragment returns null, nothing is committed and the container stays empty.
        setContentView(getLayoutId());
        View topView = findViewById(2131297146);
        if (topView != null) {
            topView.setVisibility(isTopViewVisible() ? View.VISIBLE : View.GONE);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment fragment = createFragment();
        if (fragment != null) {
            Bundle arg = getIntent().getExtras();
            if (arg != null) {
                fragment.setArguments(arg);
            }
            // replace removes any fragment already in the container before adding this one.
            // Tagging it with its class name lets it be found later through the fragment manager.
            transaction.replace(2131296931, fragment, fragment.getClass().getName());
            transaction.commit();
        }
    }

    public void adjustStatusBarHeight() {
        // Needs statusBar to be bound already, because it edits the view's existing layout params
        // in place before reapplying them.
        statusBar.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        int statusBarHeight = ActivityUtils.getStatusBarHeight(this);
        params.height = statusBarHeight;
        statusBar.setLayoutParams(params);
    }

}
