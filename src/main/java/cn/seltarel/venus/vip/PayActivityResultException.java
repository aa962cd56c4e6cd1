package cn.seltarel.venus.vip;

/**
 * A payment screen that returned no usable result, handed to the crash log with the result log
 * text as its message.
 */
public class PayActivityResultException extends Exception {
    public PayActivityResultException(String message) {
        super(message);
    }
}
