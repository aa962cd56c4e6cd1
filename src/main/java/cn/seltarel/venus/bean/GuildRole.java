/*
 * Holds a single image URL under the url field.
 */
package cn.seltarel.venus.bean;

public class GuildRole {
    /**
     * 角色图
     */
    public String url;
}
