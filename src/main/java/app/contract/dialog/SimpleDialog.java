/*
 * Minimal BaseDialog that centres itself, returns no result and no body layout, and ignores result
 * listeners.
 */
package app.contract.dialog;

import android.content.Context;
import android.view.Gravity;

import cn.seltarel.venus.dialog.BaseDialog;

public class SimpleDialog extends BaseDialog {

    public SimpleDialog(Context context) {
        super(context);
    }

    public SimpleDialog(Context context, DialogCallback callback) {
        super(context, callback);
    }

    public SimpleDialog display() {
        show();
        return this;
    }

    @Override
    public void configure() {
        setGravity(Gravity.CENTER);
    }

    @Override
    public BaseDialog self() {
        // Shows the dialog as a side effect before returning it, so any call to self displays it.
        display();
        return this;
    }

    @Override
    public void setDialogListener(DialogResult result) {

    }

    @Override
    public String getResult() {
        return null;
    }

    @Override
    public int getBodyLayoutId() {
        return 0;
    }
}
