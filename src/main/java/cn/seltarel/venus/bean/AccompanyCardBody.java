/*
 * Holds one card's content fields, nickname, sex, status, tag ids and voice clip details as public
 * fields, named in snake_case like the keys in the sample above. No method checks or converts a
 * value. Each setter stores what it gets and each getter returns the field as is, so the tag list
 * is shared, not copied.
 */
package cn.seltarel.venus.bean;

import java.util.List;

public class AccompanyCardBody {

    /**
     * content_md5 : fffeeff444
     * content_size : 31009
     * sex : 0
     * status : ONLINE
     * tag_ids : [9]
     * text_content : 了加y了还bnbcnbn,b大叔大婶
     * voice_duration : 10
     * voice_url : 10.tx
     */

    public String content_md5;
    /**
     * Boxed Integer, so it stays null when no size is set, unlike the int sex below, which reads
     * 0.
     */
    public Integer content_size;
    public String nick_name;
    public int sex;
    public String status;
    public List<Integer> tag_ids;
    public String text_content;
    /**
     * Held as a String even though the sample shows 10, so anyone who needs a number must parse
     * it.
     */
    public String voice_duration;
    public String voice_url;

    public String getContent_md5() {
        return content_md5;
    }

    public Integer getContent_size() {
        return content_size;
    }

    public String getNick_name() {
        return nick_name;
    }

    public int getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public List<Integer> getTag_ids() {
        return tag_ids;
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

    public void setContent_size(Integer content_size) {
        this.content_size = content_size;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag_ids(List<Integer> tag_ids) {
        this.tag_ids = tag_ids;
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
}
