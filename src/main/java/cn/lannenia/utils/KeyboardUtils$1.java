package cn.lannenia.utils;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;

import app.support.utils.KeyboardListeners;

/**
 * A resultReceiver that reacts when the soft keyboard ends up hidden
 */
public final class KeyboardUtils$1 extends ResultReceiver {
    /**
     * Create a new ResultReceiver to receive results.
     */
    protected KeyboardUtils$1() {
        super(null);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {
        if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
            KeyboardListeners.notifyHidden();
        }
    }
}
