/*
 * Holds remind_tip text and an auto_close_seconds count, with no behavior.
 */
package cn.seltarel.im.bean.keep;

public class FloatTipBean {
    public String remind_tip = "";
    public int auto_close_seconds;
}
