/*
 * Represents one reply to a barrage message, or a separator row, and exposes it through the
 * UserInfo2 interface. getUid picks which user the row stands for, preferring the replier over the
 * sender. Several methods return fixed values: getCode and getType give 0, and getNimId gives "".
 * Some names share one field: getTimestamp and getCreate_time both read create_time, and
 * setTimestamp and setCreate_time both write it.
 */
package cn.seltarel.venus.bean;

import app.ui.UserInfo2;

public class BarrageReplyBean implements UserInfo2 {

    /**
     * View-type codes for list rows; getType below always returns 0, which equals TYPE_ITEM.
     */
    public static final int TYPE_ITEM = 0;//弹幕回复样式
    public static final int TYPE_SEPARATOR = 1;//分隔样式

    /**
     * id : 2
     * age : 0
     * avatar :
     * create_time : 0
     * meeting : 0
     * miss_type : 0
     * nick_name : xxx
     * replay_uid : 0
     * sender_uid : 513641
     * send_content : 哈哈哈
     * reply_content : 回复123
     * sex : 0
     */
    public long id;
    public int age;
    public String avatar;
    public int meeting;
    public String address = "";
    public String miss_type;// 回复方式: VOICE 语音，VIDEO 视频，CHAT 聊天
    public String nick_name = "";
    /**
     * A value of 0 means no replier, which getUid relies on.
     */
    public long replier_uid;
    public long sender_uid;
    public int vip;
    public String send_content = "";//发送内容
    public String reply_content = "";//回复内容
    public int sex;
    public String reply_type = "";//回复类型: MICRO_VOICE后台弹幕,CHAT_ROOM聊天弹幕
    public long create_time;

    public long getCode() {
        return 0;
    }

    public long getId() {
        return id;
    }

    @Override
    public long getUid() {
        // Picks the first nonzero id: replier_uid, then sender_uid, else 0. With replier_uid 0 and
        // sender_uid 513641 it returns 513641.
        if (replier_uid != 0) {
            return replier_uid;
        }
        if (sender_uid != 0) {
            return sender_uid;
        }
        return 0;
    }

    public String getNimId() {
        return "";
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getNickName() {
        return nick_name;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public long getTimestamp() {
        return create_time;
    }

    @Override
    public boolean isVip() {
        // Only exactly 1 counts as VIP; 0, 2 or any other value gives false.
        return vip == 1;
    }

    public int getType() {
        return 0;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getAddress() {
        return address;
    }

    public int getMeeting() {
        return meeting;
    }

    public String getMissType() {
        return miss_type;
    }

    public String getReplyType() {
        return reply_type;
    }

    public String getReply_content() {
        return reply_content;
    }

    public String getSendContent() {
        return send_content;
    }

    public long getReplier_uid() {
        return replier_uid;
    }

    public long getSenderUid() {
        return sender_uid;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * The int overload widens the value to long, so setId(2) and setId(2L) store the same id.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMeeting(int meeting) {
        this.meeting = meeting;
    }

    public void setMissType(String miss_type) {
        this.miss_type = miss_type;
    }

    /**
     * Writes nick_name, the same field getNickName reads.
     */
    public void setNickName(String nickName) {
        this.nick_name = nickName;
    }

    public void setReplier_uid(long replier_uid) {
        this.replier_uid = replier_uid;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public void setSendContent(String sendContent) {
        this.send_content = sendContent;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSenderUid(long senderUid) {
        this.sender_uid = senderUid;
    }

    /**
     * Same field as setCreate_time, so the two setters overwrite each other.
     */
    public void setTimestamp(long timestamp) {
        this.create_time = timestamp;
    }
}
