/*
 * Plain record of location, profile and status fields.
 */
package cn.seltarel.venus.bean;

public class Relation {
    public double lat;
    public double lon;
    public int age;
    public String constellation;
    public int active_status;
    public String active_status_desc;
    public int sex;
    public int vip;
    public int friend;

    /**
     * True only when vip is exactly 1, so any other value, such as 2, reads as false.
     */
    public boolean vip() {
        return vip == 1;
    }
}
