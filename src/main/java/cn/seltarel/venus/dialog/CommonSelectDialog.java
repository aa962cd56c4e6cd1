/*
 * Confirm dialog with a single-wheel body layout; getResult returns the text of the left wheel's
 * current item.
 */
package cn.seltarel.venus.dialog;

import butterknife.BindView;

import cn.seltarel.venus.R;
import cn.seltarel.venus.view.wheel.WheelView;

import app.contract.dialog.DialogResult;

public class CommonSelectDialog extends BaseDialog {

    @BindView(2131298721)
    public WheelView wheelViewLeft;
    /**
     * Bound like the left wheel, though getResult reads only wheelViewLeft.
     */
    @BindView(2131298722)
    public WheelView wheelViewRight;

    protected CommonSelectDialog() {
        super(null);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.dialog_content_wheel_one;
    }

    @Override
    public Object getResult() {
        return wheelViewLeft.getAdapter().getItemText(wheelViewLeft.getCurrentItem());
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
