/*
 * One quantity option: a count and its display text, which starts as an empty string.
 */
package cn.seltarel.venus.bean;

public class GiftNumberBean {
    /**
     * 礼物数量desc
     */
    public String desc = "";
    /**
     * 礼物数量
     */
    public int num;
}
