/*
 * Holds an int send_pic value and a send_pic_toast string that defaults to empty.
 */
package cn.seltarel.venus.bean;

public class StatusConfig {
    public String send_pic_toast="";
    public int send_pic;
}
