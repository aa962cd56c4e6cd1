/*
 * Contract for dialog events: accept or reject a checked value, close, and deliver a result.
 */
package app.contract.dialog;

public interface DialogCallback {
    boolean onCheck(Object value);

    void onClose();

    void onResult(DialogResult result);
}
