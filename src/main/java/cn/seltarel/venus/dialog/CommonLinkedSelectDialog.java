/*
 * Confirm dialog whose body is a two-wheel layout; on confirm, getResult reports the text of the
 * current item on each wheel. The wheels are bound by BaseDialog's ButterKnife.bind after the body
 * is inflated.
 */
package cn.seltarel.venus.dialog;

import butterknife.BindView;

import cn.seltarel.venus.R;
import cn.seltarel.venus.view.wheel.WheelView;

import app.contract.dialog.DialogResult;

public class CommonLinkedSelectDialog<T> extends BaseDialog {

    @BindView(2131298721)
    public WheelView wheelViewLeft;
    @BindView(2131298722)
    public WheelView wheelViewRight;

    protected CommonLinkedSelectDialog() {
        super(null);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.dialog_content_wheel;
    }

    @Override
    public Object getResult() {
        // Returns a two-element array: left wheel text first, then right.
        return new Object[]{wheelViewLeft.getAdapter().getItemText(wheelViewLeft.getCurrentItem()),
                wheelViewRight.getAdapter().getItemText(wheelViewRight.getCurrentItem())};
    }

    @Override
    public void configure() {
    }

    @Override
    public void setDialogListener(DialogResult dialogListener) {
    }

    @Override
    public BaseDialog self() {
        return null;
    }

}
