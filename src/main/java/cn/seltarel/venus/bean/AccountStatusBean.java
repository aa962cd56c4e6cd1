/*
 * Holds the cancellation-period flag, its prompt and a post-login link.
 */
package cn.seltarel.venus.bean;

public class AccountStatusBean {
    public boolean cancel; //是否在注销期
    public String content; //注销期内提示
    public String landing_link; //注销期登录后跳转地址
}
