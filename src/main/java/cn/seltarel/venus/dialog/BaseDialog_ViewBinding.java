/*
 * Binds a BaseDialog's six views from the inflated source and routes the close, confirm and cancel
 * taps into its single click method, which tells them apart by view id. Each required lookup
 * throws if the view is missing or has the wrong type, naming the field in the message. unbind
 * clears the fields and then the listeners.
 */
package cn.seltarel.venus.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseDialog_ViewBinding implements Unbinder {

    public BaseDialog target;

    public View closeView;

    public View confirmView;

    public View cancelView;

    public BaseDialog_ViewBinding(final BaseDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener: the view is found once, then
        // cast for the field.
        view = Utils.findRequiredView(source, 2131297227, "field 'mIvClose' and method 'click'");
        target.mIvClose = Utils.castView(view, 2131297227, "field 'mIvClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        target.mTvTitle = Utils.findRequiredViewAsType(source, 2131298590, "field 'mTvTitle'", TextView.class);
        target.mTvMessage = Utils.findRequiredViewAsType(source, 2131298493, "field 'mTvMessage'", TextView.class);

        view = Utils.findRequiredView(source, 2131298435, "field 'mTvConfirm' and method 'click'");
        target.mTvConfirm = Utils.castView(view, 2131298435, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        view = Utils.findRequiredView(source, 2131298424, "field 'mTvCancel' and method 'click'");
        target.mTvCancel = Utils.castView(view, 2131298424, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });

        // A required lookup, so a layout without this id fails the whole bind.
        target.mRooView = Utils.findRequiredView(source, 2131297878, "field 'mRooView'");
    }

    @Override
    public void unbind() {
        BaseDialog target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mTvTitle = null;
        target.mTvMessage = null;
        target.mTvConfirm = null;
        target.mTvCancel = null;
        target.mRooView = null;

        // Detaching listeners drops the anonymous classes' references to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
