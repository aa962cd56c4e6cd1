/*
 * One purchasable item. Display strings start as empty strings rather than null, price is a plain
 * int, and selected holds a local choice flag.
 */
package cn.seltarel.venus.bean;

public class GoodBean {
    public String icon = "";
    public String name = "";
    public String price_per_day = "";
    public String price_per_month = "";
    public int price;
    public String price_show = "";
    public String tag = "";
    public long id;
    public int days;
    public int months;
    public String discount = "";
    public boolean selected;
}
