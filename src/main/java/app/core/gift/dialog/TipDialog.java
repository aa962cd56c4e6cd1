package app.core.gift.dialog;

import android.content.Context;

import app.contract.dialog.SimpleDialog;

/**
 * A one-button tip: title, message and a confirm button (SimpleDialog without cancel).
 */
public class TipDialog extends SimpleDialog {

    public TipDialog(Context context) {
        super(context);
        setShowCancel(false);
    }

    public void showDialog() {
        show();
    }
}
