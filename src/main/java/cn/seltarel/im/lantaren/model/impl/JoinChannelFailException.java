/*
 * Checked exception for a failed channel join. For example, code 5 gives the message "join fail
 * result=5".
 */
package cn.seltarel.im.lantaren.model.impl;

public class JoinChannelFailException extends Exception {
    public JoinChannelFailException(String msg) {
        super(msg);
    }

    public JoinChannelFailException(int code) {
        super("join fail result=" + code);
    }

}
