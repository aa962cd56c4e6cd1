/*
 * Adapts DialogCallback so subclasses supply only onAction: onClose and onResult do nothing, and
 * onCheck runs onAction and always returns true.
 */
package app.contract.dialog;

public abstract class AbstractDialogCallback implements DialogCallback {

    @Override
    public void onClose() {
    }

    @Override
    public void onResult(DialogResult result) {
    }

    @Override
    public boolean onCheck(Object o) {
        onAction();
        return true;
    }

    public abstract void onAction();
}
