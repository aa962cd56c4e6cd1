/*
 * Checked exception for a failed incoming call. Built with a nonzero code, its message names that
 * code and the current account uid, and built from a cause, code stays 0 and the standard
 * cause-based message applies.
 */
package cn.seltarel.venus.match.util;

import androidx.annotation.Keep;

import app.account.AccountManager;

@Keep
public class ReceiveCallingException extends Exception {

    public int code = 0;

    public ReceiveCallingException(int code) {
        this.code = code;
    }

    public ReceiveCallingException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getMessage() {
        if (code == 0) {
            return super.getMessage();
        }
        return "receive calling exception code=" + code + " account=" + AccountManager.getUid();
    }

}
