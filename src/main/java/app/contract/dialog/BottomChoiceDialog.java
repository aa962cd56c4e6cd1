/*
 * Shows a choice dialog in the BottomActionDialog style. Cancel only closes it. The other two
 * buttons close it and then report positive (tv_finish) or negative (tv_change) to an optional
 * listener.
 */
package app.contract.dialog;

import android.content.Context;
import android.os.Bundle;

import cn.seltarel.venus.R;

public class BottomChoiceDialog extends AdaptiveDialog {
    public Listener listener;

    public interface Listener {
        void onNegative();

        void onPositive();
    }

    public BottomChoiceDialog(Context context, Listener listener) {
        super(context, R.style.BottomActionDialog);
        setGravity(80);
        // Replaces the 70% width set by the base constructor. The base setContentView call in
        // onCreate applies it to the window.
        setSize(-1, -2);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bottom_choice_dialog);
        findViewById(R.id.cl_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_finish).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so a listener that opens another
            // dialog does not stack it over this one.
            dismiss();
            if (this.listener != null) {
                this.listener.onPositive();
            }
        });
        findViewById(R.id.tv_change).setOnClickListener(v -> {
            dismiss();
            if (this.listener != null) {
                this.listener.onNegative();
            }
        });
    }
}
