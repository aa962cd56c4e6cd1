/*
 * Fills the popup's tips and close fields from source and forwards debounced close taps to
 * onClick.
 */
package cn.seltarel.venus.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MatchGuidePopupWindow_ViewBinding implements Unbinder {

    public View closeView;

    /**
     * No target field is kept; the listener alone holds the popup reference until unbind detaches
     * it.
     */
    public MatchGuidePopupWindow_ViewBinding(final MatchGuidePopupWindow target, View source) {

        View view;
        target.tvTips = Utils.findRequiredViewAsType(source, 2131298589, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, 2131297227, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, 2131297227, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // Only the listener is detached here; tvTips and ivClose keep their views.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
