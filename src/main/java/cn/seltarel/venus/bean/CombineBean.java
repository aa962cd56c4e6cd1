/*
 * Holds the summary of one message category: icon, title, latest content, time and unread count,
 * with the text fields defaulting to "".
 */
package cn.seltarel.venus.bean;

public class CombineBean {

    public String icon = "";
    public String title = "";
    public String content = "";
    public long create_time;
    public int unread;

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getUnread() {
        return unread;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Takes an int although the field is long, so only times within int range can be set here.
     */
    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
