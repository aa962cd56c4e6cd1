/*
 * Non-cancelable confirm dialog with a check button and a close icon. They call the callback's
 * onAction and onClose respectively, then dismiss.
 */
package app.contract.dialog;

import android.content.Context;
import android.os.Bundle;

import cn.seltarel.venus.R;

public class ConfirmDialog extends AdaptiveDialog {
    public AbstractDialogCallback listener;

    public ConfirmDialog(Context context, AbstractDialogCallback listener) {
        super(context, R.style.CommonDialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_mixed_choice_dialog);
        // Back press and outside taps no longer close it, so the two buttons are the only way out.
        setCancelable(false);
        findViewById(R.id.tv_check).setOnClickListener(v -> {
            // The callback runs before dismiss, while the dialog is still showing.
            if (listener != null)
                listener.onAction();
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (listener != null)
                listener.onClose();
            dismiss();
        });
    }
}
