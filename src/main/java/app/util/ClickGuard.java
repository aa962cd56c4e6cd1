/*
 * Detects rapid repeat clicks: a call within 500 ms of the last accepted click returns true and
 * leaves the timestamp unchanged.
 */
package app.util;

public class ClickGuard {
    public static long lastClickTime = 0;
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if ( 0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
