/*
 * No-op callback whose onCheck, through the parent class, just returns true.
 */
package app.contract.dialog;

public class DefaultDialogCallback extends AbstractDialogCallback {

    public DefaultDialogCallback() {
    }

    @Override
    public void onAction() {

    }
}
