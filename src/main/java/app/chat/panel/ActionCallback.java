/*
 * Callback pair that reports an action's success, or its failure with an integer code.
 */
package app.chat.panel;

public interface ActionCallback {

    void onSuccess();

    void onFailed(int code);

}
