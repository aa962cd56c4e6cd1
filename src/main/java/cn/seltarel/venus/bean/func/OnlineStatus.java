/*
 * Holds a user's online status code and its display text.
 */
package cn.seltarel.venus.bean.func;

import android.text.TextUtils;

public class OnlineStatus {
    public String online_status;
    public String online_status_desc;

    public String getOnlineStatus() {
        return online_status;
    }

    public String getOnlineStatusDesc() {
        return online_status_desc;
    }

    public boolean isAVChatting() {
        // TextUtils.equals treats a null status as unequal to "LIVING", so null yields false.
        return TextUtils.equals(online_status, "LIVING");
    }
}
