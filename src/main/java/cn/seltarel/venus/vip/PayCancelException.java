package cn.seltarel.venus.vip;

/**
 * A payment the user cancelled, handed to the crash log.
 */
public class PayCancelException extends Exception {
    public PayCancelException() {
        super();
    }
}
