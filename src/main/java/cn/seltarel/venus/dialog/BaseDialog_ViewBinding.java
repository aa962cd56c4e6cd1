package cn.seltarel.venus.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import f.b.b;
import f.b.c;

/**
 * Binds BaseDialog's views from source. Close, confirm and cancel clicks all go to click(), which
 * switches on the view id.
 */
public class BaseDialog_ViewBinding implements Unbinder {

    public BaseDialog target;

    public View closeView;

    public View confirmView;

    public View cancelView;

    public BaseDialog_ViewBinding(final BaseDialog target, View source) {
        this.target = target;

        View view;
        // Each clickable view is looked up once, then serves both as the field value and as the
        // listener target. Ids must match BaseDialog's annotations.
        view = c.a(source, 2131297227, "field 'mIvClose' and method 'click'");
        target.mIvClose = c.a(view, 2131297227, "field 'mIvClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.click(p0);
            }
        });

        target.mTvTitle = c.b(source, 2131298590, "field 'mTvTitle'", TextView.class);
        target.mTvMessage = c.b(source, 2131298493, "field 'mTvMessage'", TextView.class);

        view = c.a(source, 2131298435, "field 'mTvConfirm' and method 'click'");
        target.mTvConfirm = c.a(view, 2131298435, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.click(p0);
            }
        });

        view = c.a(source, 2131298424, "field 'mTvCancel' and method 'click'");
        target.mTvCancel = c.a(view, 2131298424, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.click(p0);
            }
        });

        target.mRooView = c.a(source, 2131297878, "field 'mRooView'");
    }

}
