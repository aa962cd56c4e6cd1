/*
 * Checked exception carrying a message for problems while joining a channel.
 */
package cn.seltarel.im.lantaren.model.impl;

public class JoinChannelException extends Exception {
    public JoinChannelException(String msg) {
        super(msg);
    }
}
