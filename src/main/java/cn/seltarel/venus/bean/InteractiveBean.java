/*
 * An interaction record whose type string decides how it is shown. getViewType maps seven known
 * types to view types 0 to 4, with the three QCHAT member types sharing 4. isNotSupport is true
 * for exactly the types that map to -1.
 */
package cn.seltarel.venus.bean;

import android.text.TextUtils;

public class InteractiveBean {
    public String attention_type;
    public long uid;
    public String nick_name = "";
    public String avatar = "";
    public String content = "";
    public String title;
    public String interactive_type;
    public long create_time;
    public int follow;
    public int sex;
    public InteractiveCustomBean custom;

    /**
     * TextUtils.equals accepts null, so a missing interactive_type falls through to -1 instead of
     * throwing. Example: QCHAT_MEMBER_KICK returns 4, and an unknown type returns -1.
     */
    public int getViewType() {
        if (TextUtils.equals(interactive_type, "VENUS_POWER")) {
            return 0;
        }
        if (TextUtils.equals(interactive_type, "VENUS_MUTED")) {
            return 1;
        }
        if (TextUtils.equals(interactive_type, "VENUS_AT")) {
            return 2;
        }
        if (TextUtils.equals(interactive_type, "ATTENTION")) {
            return 3;
        }
        if (TextUtils.equals(interactive_type, "QCHAT_MEMBER_APPLY")) {
            return 4;
        }
        if (TextUtils.equals(interactive_type, "QCHAT_MEMBER_INVITE")) {
            return 4;
        }
        if (TextUtils.equals(interactive_type, "QCHAT_MEMBER_KICK")) {
            return 4;
        }
        return -1;
    }

    /**
     * Must list the same seven strings as getViewType. If a type is added to only one of them, a
     * record can count as supported yet return -1, or the reverse.
     */
    public boolean isNotSupport() {
        //后台约定interactive_type，没约定的属于无效数据，不展示
        return !TextUtils.equals(interactive_type, "VENUS_POWER") && !TextUtils.equals(interactive_type, "VENUS_MUTED") && !TextUtils.equals(interactive_type, "VENUS_AT") && !TextUtils.equals(interactive_type, "ATTENTION") && !TextUtils.equals(interactive_type, "QCHAT_MEMBER_APPLY") && !TextUtils.equals(interactive_type, "QCHAT_MEMBER_INVITE") && !TextUtils.equals(interactive_type, "QCHAT_MEMBER_KICK");
    }
}
