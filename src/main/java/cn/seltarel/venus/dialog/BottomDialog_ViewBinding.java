/*
 * Binds BottomDialog's content list, top container and cancel label from the inflated source, and
 * sends debounced cancel taps to cancelClick. unbind clears the three fields and the listener; a
 * second call throws because target is cleared first.
 */
package cn.seltarel.venus.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BottomDialog_ViewBinding implements Unbinder {

    public BottomDialog target;

    public View cancelView;

    public BottomDialog_ViewBinding(final BottomDialog target, View source) {
        this.target = target;

        View view;
        target.mContent = Utils.findRequiredViewAsType(source, 2131297374, "field 'mContent'", LinearLayout.class);
        target.mFlTopContainer = Utils.findRequiredViewAsType(source, 2131296914, "field 'mFlTopContainer'", FrameLayout.class);

        // The cancel view is looked up once, then stored in the field and given the listener.
        view = Utils.findRequiredView(source, 2131298424, "field 'mTvCancel' and method 'cancelClick'");
        target.mTvCancel = Utils.castView(view, 2131298424, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        BottomDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContent = null;
        target.mFlTopContainer = null;
        target.mTvCancel = null;

        // Detaching the listener drops its reference to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
