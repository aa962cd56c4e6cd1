/*
 * Checked exception for a failed outgoing call. A nonzero code makes getMessage report that code
 * and the current account uid, while the cause constructor leaves the code at 0 so the cause's
 * message is used.
 */
package cn.seltarel.venus.match.util;

import androidx.annotation.Keep;

import app.account.AccountManager;

@Keep
public class DoCallingException extends Exception {

    public int code = 0;

    public DoCallingException(int code) {
        this.code = code;
    }

    public DoCallingException(Throwable cause) {
        super(cause);
    }

    @Override
    public String getMessage() {
        if (code == 0) {
            return super.getMessage();
        }
        return "do calling exception code=" + code + " account=" + AccountManager.getUid();
    }

}
