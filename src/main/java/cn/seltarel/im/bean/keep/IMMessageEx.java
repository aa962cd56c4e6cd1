/*
 * Plain holder, with no parceling, for a gift balance string and a nested block of sender profile
 * fields (nickname, avatar, age, ids, gender).
 */
package cn.seltarel.im.bean.keep;

public class IMMessageEx {

    public String money = "";//礼物余额
    /**
     * Stays null until it is assigned.
     */
    public InfoBean infoBean;

    public static class InfoBean {
        public String nickName = "";
        public String avatar = "";
        public String hd = "";
        public int age;
        public int uid;
        public int gender;
        public int imId;
        public String weal = "";
    }
}
