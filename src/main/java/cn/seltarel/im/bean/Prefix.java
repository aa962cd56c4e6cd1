/*
 * Holds a prefix string and its placeholder as two public fields.
 */
package cn.seltarel.im.bean;

public class Prefix {
    public String prefix;
    public String placeholder;
}
