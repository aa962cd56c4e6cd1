/*
 * Describes one person in a list by uid, avatar and nick name, plus a seat order and a selection
 * flag that starts false.
 */
package cn.seltarel.venus.bean;

public class LantaRenStaffInfo {
    public long uid;
    public String avatar;
    public String nick_name;
    public int microphoneOrder;//位置顺序
    public boolean select=false;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * The accessor names drop the underscore that the field keeps, so the field name and the bean
     * property name differ.
     */
    public String getNickName() {
        return nick_name;
    }

    public void setNickName(String name) {
        this.nick_name = name;
    }

    public int getMicrophoneOrder() {
        return microphoneOrder;
    }

    public void setMicrophoneOrder(int microphoneOrder) {
        this.microphoneOrder = microphoneOrder;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
