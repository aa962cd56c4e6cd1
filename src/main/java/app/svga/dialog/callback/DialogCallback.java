package app.svga.dialog.callback;

/**
 * Told by an SVGA dialog or view when its animation is done (onDismissed) or when the queue of pending
 * animations should be dropped (onClear).
 */
public interface DialogCallback {
    void onDismissed();

    void onClear();
}
