/*
 * Wraps one make-friends card: a type string and a CardBean holding the owner's identity, voice
 * clip, card text, review states, avatar and two tag lists. Both classes are plain holders whose
 * getters and setters only read and write the public fields, so setting a field directly and
 * calling its setter have the same effect. Nothing is checked or copied: lists are stored and
 * returned by reference, and unset fields stay null or zero.
 */
package cn.seltarel.venus.bean;

import cn.seltarel.venus.bean.home.makefriend.UserTagsBean;

import java.util.List;

/**
 * @Desc: 交友
 */
public class UserMakeFriendsInfoBean {
    /**
     * type : MAKE_FRIEND
     */

    public String type;
    public CardBean card;

    public String getType() {
        return type;
    }

    public CardBean getCard() {
        return card;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCard(CardBean card) {
        this.card = card;
    }

    /**
     * Static nested class, so it can be created and filled without a UserMakeFriendsInfoBean
     * instance.
     */
    public static class CardBean {
        /**
         * uid is a primitive int, so an absent value reads as 0 rather than null, unlike the boxed
         * content_size.
         */
        public int uid;
        public String nick_name;
        public String content_md5;
        public Long content_size;
        public String basic_info;
        public String accid;
        public String voice_url;
        /**
         * voice_duration is a primitive int and stays 0 until set.
         */
        public int voice_duration;
        public String card_content;
        public String status;
        public String card_verify_status;
        public String avatar;

        public List<UserTagsBean> user_tags;
        public List<AccompanyTagVoListBean> card_tags;

        public int getUid() {
            return uid;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getContent_md5() {
            return content_md5;
        }

        /**
         * Returns the boxed Long, which is null when unset; assigning it to a long unboxes it and
         * throws NullPointerException in that case.
         */
        public Long getContent_size() {
            return content_size;
        }

        public String getBasic_info() {
            return basic_info;
        }

        public String getAccid() {
            return accid;
        }

        public String getVoice_url() {
            return voice_url;
        }

        public int getVoice_duration() {
            return voice_duration;
        }

        public String getCard_content() {
            return card_content;
        }

        public String getStatus() {
            return status;
        }

        public String getCard_verify_status() {
            return card_verify_status;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setContent_md5(String content_md5) {
            this.content_md5 = content_md5;
        }

        public void setContent_size(Long content_size) {
            this.content_size = content_size;
        }

        public void setBasic_info(String basic_info) {
            this.basic_info = basic_info;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setVoice_url(String voice_url) {
            this.voice_url = voice_url;
        }

        public void setVoice_duration(int voice_duration) {
            this.voice_duration = voice_duration;
        }

        public void setCard_content(String card_content) {
            this.card_content = card_content;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCard_verify_status(String card_verify_status) {
            this.card_verify_status = card_verify_status;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this card.
         */
        public List<UserTagsBean> getUser_tags() {
            return user_tags;
        }

        public List<AccompanyTagVoListBean> getCard_tags() {
            return card_tags;
        }

        /**
         * Keeps the caller's list reference without copying it; null is accepted.
         */
        public void setUser_tags(List<UserTagsBean> user_tags) {
            this.user_tags = user_tags;
        }

        public void setCard_tags(List<AccompanyTagVoListBean> card_tags) {
            this.card_tags = card_tags;
        }

    }
}
