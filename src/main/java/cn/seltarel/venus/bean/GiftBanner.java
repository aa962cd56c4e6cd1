/*
 * Pairs a banner image with its target URL. The constructor leaves type unset, so it stays null
 * until assigned.
 */
package cn.seltarel.venus.bean;

public class GiftBanner {
    public GiftBanner(String banner_img, String banner_url) {
        this.banner_img=banner_img;
        this.banner_url=banner_url;
    }
    public String banner_img;
    public String banner_url;
    public String type;
}
