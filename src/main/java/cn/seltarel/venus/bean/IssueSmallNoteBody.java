/*
 * Request body for publishing a note as either text or voice. The one-string constructor fills
 * only text_content, and the four-argument one fills only the voice fields. The no-argument one
 * leaves every field unset for use with setters.
 */
package cn.seltarel.venus.bean;

public class IssueSmallNoteBody {

    public IssueSmallNoteBody() {
    }

    //CDN路径
    public String voice_url;
    //语音长度
    public String voice_duration;
    //音频文件的md5
    public String content_md5;
    //音频文件的大小,单位字节
    public int content_size;
    //图文帖子正文
    public String text_content;

    /**
     * Getters and setters map one to one onto the public fields with no checks.
     */
    public String getContent_md5() {
        return content_md5;
    }

    public int getContent_size() {
        return content_size;
    }

    public String getText_content() {
        return text_content;
    }

    public String getVoice_duration() {
        return voice_duration;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setContent_md5(String content_md5) {
        this.content_md5 = content_md5;
    }

    public void setContent_size(int content_size) {
        this.content_size = content_size;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public void setVoice_duration(String voice_duration) {
        this.voice_duration = voice_duration;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public IssueSmallNoteBody(String text_content) {
        this.text_content = text_content;
    }

    /**
     * Argument order is md5, size, duration, URL, which differs from field order. voice_duration
     * is a String, so callers pass text rather than a number.
     */
    public IssueSmallNoteBody(String content_md5, int content_size, String voice_duration, String voice_url) {
        this.content_md5 = content_md5;
        this.content_size = content_size;
        this.voice_duration = voice_duration;
        this.voice_url = voice_url;
    }
}
