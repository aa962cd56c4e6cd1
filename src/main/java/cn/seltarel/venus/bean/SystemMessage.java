/*
 * Holds a system message's title, content, image and url, all defaulting to empty, plus a creation
 * time.
 */
package cn.seltarel.venus.bean;

public class SystemMessage {
    public String title = "";
    public String content = "";
    public String image = "";
    public String url = "";
    public long create_time;
}
