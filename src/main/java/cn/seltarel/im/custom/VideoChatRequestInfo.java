/*
 * Holds title, description and button text, each defaulting to empty.
 */
package cn.seltarel.im.custom;

public class VideoChatRequestInfo {
    public String title = "";
    public String desc = "";
    public String button_text = "";
}
