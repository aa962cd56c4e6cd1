/*
 * Groups a comment's text with the post id, the replied-to uid and the replied-to comment id.
 */
package cn.seltarel.venus.bean;

public class TrendCommentBody {
    public String content;
    /**
     * All ids are boxed Longs, so each stays null until set, unlike a primitive, which would start
     * at 0.
     */
    public Long post_id;
    public Long reply_uid;
    public Long reply_id;

    public String getContent() {
        return content;
    }

    public Long getPost_id() {
        return post_id;
    }

    public Long getReply_id() {
        return reply_id;
    }

    public Long getReply_uid() {
        return reply_uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPost_id(Long post_id) {
        this.post_id = post_id;
    }

    public void setReply_id(Long reply_id) {
        this.reply_id = reply_id;
    }

    public void setReply_uid(Long reply_uid) {
        this.reply_uid = reply_uid;
    }
}
