/*
 * Popup with a tips label and a close icon; the binding fills both fields and sends the close
 * icon's taps to onClick.
 */
package cn.seltarel.venus.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

public class MatchGuidePopupWindow extends PopupWindow implements View.OnClickListener {

    @BindView(2131298589)
    public TextView tvTips;
    @BindView(2131297227)
    public ImageView ivClose;

    @Override
    @OnClick({2131297227})
    public void onClick(View view) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
