/*
 * Plain holder for extra single chat user fields, with helpers that turn the raw status string and
 * int flags into booleans.
 */
package cn.seltarel.im.bean.keep;

import android.text.TextUtils;

/**
 * 单聊：{
 * ol: "ONLINE, OFFLINE, LIVING"
 * vip: 1
 * vm_id: 1
 * }
 */
public class UserInfoEx {
    public long uid;
    public long vm_id;
    public int age;
    public int vip;//1

    public String address = "";//归属地
    public String ol = "";//状态
    public String hd = "";//头顶印记
    public String rap = "";//日记
    public String weal = "";//积分
    public int official;//封号 1

    /**
     * True only for "ONLINE" or "LIVING". "OFFLINE", an empty string or null all give false, and
     * TextUtils.equals does not throw on null.
     */
    public boolean getOl() {
        return TextUtils.equals("ONLINE", ol)
                || TextUtils.equals("LIVING", ol);
    }

    /**
     * Only the value 1 counts as VIP, so 2 gives false.
     */
    public boolean isVip() {
        return vip == 1;
    }

    public boolean isOfficial() {
        return official == 1;
    }

    /**
     * True for any positive vm_id; 0 and negative values give false.
     */
    public boolean isInLantaRen() {
        return vm_id > 0;
    }
}
