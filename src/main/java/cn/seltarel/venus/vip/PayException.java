package cn.seltarel.venus.vip;

/**
 * A failed payment, handed to the crash log with the pay log text as its message.
 */
public class PayException extends Exception {
    public PayException(String message) {
        super(message);
    }
}
