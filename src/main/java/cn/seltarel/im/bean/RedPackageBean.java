/*
 * Plain holder for a red packet id, a diamond count, a title and description text.
 */
package cn.seltarel.im.bean;

public class RedPackageBean {
    public String title = "";
    public String desc_text;
    public long red_packet_id;
    public long diamonds;
}
