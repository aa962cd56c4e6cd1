/*
 * Holds a sent barrage message with its id, reply count, text, and the icon and name of its
 * category. Its plain getters and setters store and return values unchanged.
 */
package cn.seltarel.venus.bean;

public class BarrageSendBean {
    /**
     * id : 33
     * reply_count : 0
     * send_content : 测试内容
     * cat_name : XX热聊
     */
    public long id;
    public int reply_count;
    public String send_content;
    /**
     * These two default to "", so their getters return "" before any value is set, whereas
     * send_content has no default and starts null.
     */
    public String cat_icon = "";
    public String cat_name = "";

    public String getCat_icon() {
        return cat_icon;
    }

    public String getCat_name() {
        return cat_name;
    }

    public long getId() {
        return id;
    }

    public int getReply_count() {
        return reply_count;
    }

    public String getSend_content() {
        return send_content;
    }

    public void setCat_icon(String cat_icon) {
        this.cat_icon = cat_icon;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setSend_content(String send_content) {
        this.send_content = send_content;
    }
}
