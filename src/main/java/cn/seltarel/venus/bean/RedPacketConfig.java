/*
 * Holds a red packet's description, title, money amount and money_to_diamonds value.
 */
package cn.seltarel.venus.bean;

public class RedPacketConfig {

    public String desc = "", title = "";
    public long money;
    public int money_to_diamonds;

}
