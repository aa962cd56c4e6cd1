/*
 * Wires an ActivityPrivacyDialog to its views. The constructor looks up the content layout and the
 * clickable view in source, and unbind undoes both.
 */
package cn.seltarel.venus.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityPrivacyDialog_ViewBinding implements Unbinder {

    public ActivityPrivacyDialog target;

    public View clickView;

    public ActivityPrivacyDialog_ViewBinding(final ActivityPrivacyDialog target, View source) {
        this.target = target;

        View view;
        target.ll_content = Utils.findRequiredViewAsType(source, 2131297374, "field 'll_content'", LinearLayout.class);

        view = Utils.findRequiredView(source, 2131298432, "method 'onViewClicked'");
        clickView = view;
        // ButterKnife's debouncing listener ignores repeat taps until the current one has been
        // handled, then forwards the tap to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        ActivityPrivacyDialog target = this.target;
        // Clearing target first makes any second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_content = null;

        // Detaching the listener drops the anonymous class's reference to the dialog.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
