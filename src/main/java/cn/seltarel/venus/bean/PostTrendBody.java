/*
 * Groups the data for a trend post (text, image strings, label ids and an optional voice clip)
 * with plain getters and setters over public fields.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class PostTrendBody {
    public String content;
    public List<String> images;
    public List<Long> labels;
    /**
     * This is a boxed Long, so it stays null until set, whereas a primitive long would read as 0.
     */
    public Long voice_duration;
    public String voice_url;

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public List<Long> getLabels() {
        return labels;
    }

    public Long getVoice_duration() {
        return voice_duration;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setLabels(List<Long> labels) {
        this.labels = labels;
    }

    public void setVoice_duration(Long voice_duration) {
        this.voice_duration = voice_duration;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }
}
