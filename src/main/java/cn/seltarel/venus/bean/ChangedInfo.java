/*
 * Pairs a profile-change type code with its new text; the codes 0 to 6 below pick which field
 * changed.
 */
package cn.seltarel.venus.bean;

//个人资料修改
public class ChangedInfo {
    public static int TYPE_NICK = 0;
    public static int TYPE_BIRTHDAY = 1;
    public static int TYPE_HEIGHT = 2;
    public static int TYPE_NOTE = 3;
    public static int TYPE_AVATAR = 4;
    public static int TYPE_TOPIC = 5;
    public static int TYPE_NOTICE = 6;
    public String content;
    public int type;

    public ChangedInfo(int type, String content) {
        this.type = type;
        this.content = content;
    }

}
