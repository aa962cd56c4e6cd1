/*
 * Describes a user entry in friend lists and exposes it through the UserInfo2 interface for shared
 * UI code. Most string fields default to empty strings, so unset values read as "" rather than
 * null. getNimId is the exception and returns null when no IM account is attached. isSelect is a
 * mutable selection flag.
 */
package cn.seltarel.venus.bean.func;

import cn.seltarel.venus.bean.ImAccountBean;

import app.ui.UserInfo2;

public class FriendBean implements UserInfo2 {

    public long uid;
    public String address = "";
    public int age;
    public long create_time;
    public int sex;
    public ImAccountBean im_account;
    public boolean isSelect = false;
    public String nick_name = "";
    public String avatar = "";
    public int vip;
    public String status = "";
    public String desc = "";
    public long voice_room_id;

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    /**
     * Always returns 0; no field backs this value.
     */
    public long getCode() {
        return 0L;
    }

    @Override
    public String getNickName() {
        return nick_name;
    }

    public String getNimId() {
        if (im_account == null) {
            return null;
        }
        return im_account.accid;
    }

    public int getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public long getUid() {
        return uid;
    }

    @Override
    public boolean isVip() {
        // Only vip == 1 counts as VIP; any other value gives false.
        return vip == 1;
    }
}
