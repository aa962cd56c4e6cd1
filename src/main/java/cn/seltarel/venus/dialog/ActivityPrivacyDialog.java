/*
 * A dialog with a content row bound by ButterKnife and one click handler that receives taps from a
 * second bound view.
 */
package cn.seltarel.venus.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

public class ActivityPrivacyDialog extends Dialog {

    @BindView(2131297374)
    public LinearLayout ll_content;

    protected ActivityPrivacyDialog() {
        super(null);
    }

    @OnClick({2131298432})
    public void onViewClicked(View view) {
        // Always fails with a NullPointerException.
        throw null;
    }

}
