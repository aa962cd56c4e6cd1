/*
 * Pairs the global unread count with interaction, notice and feed summaries.
 */
package cn.seltarel.venus.bean;

public class Combine {
    public int unread_count; //默认未读数（全局角标），包括互动、通知、动态
    public CombineBean interactive;//互动
    public CombineBean system_notice;//通知
    public CombineBean recommend_trend;//动态
}
