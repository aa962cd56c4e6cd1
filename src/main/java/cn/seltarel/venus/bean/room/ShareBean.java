/*
 * Text, title and link used when sharing to WeChat.
 */
package cn.seltarel.venus.bean.room;

public class ShareBean {
    public String share_wx_desc; // 分享微信内容
    public String share_wx_title; // 分享微信title
    public String share_wx_url; // 分享微信的链接
}
