/*
 * Result of an intimacy check: whether images may be sent, the current intimacy as a float, and a
 * tip text defaulting to empty.
 */
package cn.seltarel.venus.bean.func;

public class IntimacyCheckBean {
    public boolean can_send_img;//是否可以发送图片
    public float current_intimacy;
    public String send_img_tip = "";
}
