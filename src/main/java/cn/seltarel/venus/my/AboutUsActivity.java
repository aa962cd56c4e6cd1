/*
 * Shows the about screen with the installed versionName and a button that runs an update check.
 * The check disables the button and shows loadingView, then hands off to UpdateChecker. Each
 * callback it overrides enables the button again and hides the loader. loadingView is assigned in
 * onCreate, so checkUpdate must not run before onCreate.
 */
package cn.seltarel.venus.my;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.Callback;
import app.toast.ToastUtils;
import app.download.UpdateChecker;

import cn.seltarel.base.activity.BaseActivity;
import cn.seltarel.common.view.LoadingView;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.UpdateBean;

public class AboutUsActivity extends BaseActivity {

    public LoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.label_about_me_func);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        loadingView = findViewById(R.id.loading_view);

        // The installed package's versionName is set as the hint, not the text, behind a fixed
        // prefix. If the package lookup fails, the error is only printed and the hint stays unset.
        try {
            ((TextView) findViewById(R.id.tv_version))
                    .setHint(String.format("版本号 v%s",
                            getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.btn_check_update).setOnClickListener(AboutUsActivity.this::onUpdateClicked);
    }

    private void onUpdateClicked(View v) {
        checkUpdate(v);
    }

    public final void checkUpdate(View button) {
        // The button is disabled before the request, so repeated taps cannot start overlapping
        // checks while one is pending.
        button.setEnabled(false);
        loadingView.show();
        new UpdateChecker().checkUpdate(activity, getSupportFragmentManager(), new Callback<UpdateBean>() {

            // In this override, onStart also shows the not-latest-version toast along with
            // restoring the button and loader.
            @Override
            public void onStart() {
                button.setEnabled(true);
                loadingView.hide();
                ToastUtils.showToast(R.string.not_latest_version);
            }

            @Override
            public void onSuccess(UpdateBean updateBean) {
                button.setEnabled(true);
                loadingView.hide();
            }
        });
    }
}
