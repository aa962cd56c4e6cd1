/*
 * Level progress: current and count integers, with desc and icon text defaulting to empty.
 */
package cn.seltarel.venus.bean;

public class LevelInfo {
    public String desc = "";
    public int count;
    public int current;
    public String icon = "";
}
