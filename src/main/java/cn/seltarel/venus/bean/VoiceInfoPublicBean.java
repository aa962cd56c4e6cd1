/*
 * Describes one voice clip by an MD5 string of its content, the content size, the duration and a
 * URL, with getters and setters over public fields.
 */
package cn.seltarel.venus.bean;

public class VoiceInfoPublicBean {
    public String content_md5 = "";
    /**
     * Starts at 0, so an unset size can't be told apart from a size of zero.
     */
    public long content_size = 0;
    /**
     * Stored as a long with no unit fixed here; callers must agree on which unit it holds.
     */
    public long voice_duration = 0;
    public String voice_url = "";

    public String getContent_md5() {
        return content_md5;
    }

    public void setContent_md5(String content_md5) {
        this.content_md5 = content_md5;
    }

    public long getContent_size() {
        return content_size;
    }

    public void setContent_size(long content_size) {
        this.content_size = content_size;
    }

    public long getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(long voice_duration) {
        this.voice_duration = voice_duration;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }
}
