package app.contract.dialog;

/**
 * This is marker interface of Result of a {@link BaseDialog}
 */
public interface DialogResult {
}
