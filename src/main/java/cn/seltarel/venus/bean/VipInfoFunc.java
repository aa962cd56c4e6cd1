/*
 * Holds one entry made of description, icon, title, link, banner and type strings; desc and title
 * start with placeholder text rather than empty strings.
 */
package cn.seltarel.venus.bean;

public class VipInfoFunc {
    /**
     * desc : 描述
     * icon :
     * title : 标题
     * url :
     */

    public String desc = "描述";
    public String icon = "";
    public String title = "标题";
    public String url = "";
    public String banner = "https://upload-images.jianshu.io/upload_images/16623634-dd2b82b615b125ae?imageMogr2/auto-orient/strip|imageView2/2/format/webp";
    public String type="";
}
