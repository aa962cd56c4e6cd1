/*
 * Holds one comment on a trend (its text, creation time, id, author, replied-to user and reply
 * count), settable through the constructor or through individual setters.
 */
package cn.seltarel.venus.bean;

public class TrendCommentBean {

    public String content;
    /**
     * create_time and id are boxed Longs, so they may be null, and unboxing either one without a
     * check would throw.
     */
    public Long create_time;
    public Long id;
    public AuthorBean author;
    public AuthorBean reply_user;
    public int reply_count;

    /**
     * Takes all six values in field order and stores them as given, so the references are shared
     * rather than copied.
     */
    public TrendCommentBean(String content, Long create_time, Long id, AuthorBean author, AuthorBean reply_user, int reply_count) {
        this.content = content;
        this.create_time = create_time;
        this.id = id;
        this.author = author;
        this.reply_user = reply_user;
        this.reply_count = reply_count;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public Long getCreate_time() {
        return create_time;
    }

    public Long getId() {
        return id;
    }

    public int getReply_count() {
        return reply_count;
    }

    public AuthorBean getReply_user() {
        return reply_user;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setReply_user(AuthorBean reply_user) {
        this.reply_user = reply_user;
    }
}
