/*
 * Holds the image address prefix, which starts with a fixed default.
 */
package cn.seltarel.im.bean;

public class IMConfig {
    public String img_prefix = "http://img.cdn.example/";
}
