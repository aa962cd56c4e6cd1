/*
 * Adapts a CombineBean into a conversation-list entry for one of three system channels chosen by
 * type: SYSTEM_NOTICE, RECOMMEND_TREND or INTERACTIVE. Avatar, name and preview come from the bean
 * and fall back to per-type defaults when empty. The contact id is a fixed route per type.
 * Equality compares contact ids, so two items of the same known type that both have a bean count
 * as equal.
 */
package app.message;

import android.text.TextUtils;

import cn.seltarel.im.bean.MessageWrapperAdapter;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.CombineBean;

/**
 * 系统消息Item
 */
public class ServiceMessageItem extends MessageWrapperAdapter {

    public CombineBean bean;
    public String type = "";

    public ServiceMessageItem(CombineBean bean, String type) {
        this.bean = bean;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServiceMessageItem) {
            // Items with a null bean or an unknown type all get the id "" and therefore equal each
            // other.
            return TextUtils.equals(((ServiceMessageItem) obj).getContactId(), getContactId());
        }
        return super.equals(obj);
    }

    @Override
    public Object getAvatar() {
        String icon = bean != null ? bean.getIcon() : null;
        Object avatar = icon;
        // When the icon is missing, the avatar becomes a drawable resource id, so callers receive
        // either a String or an Integer. An unknown type keeps the null or empty icon.
        if (avatar == null || TextUtils.isEmpty(icon)) {
            if ("SYSTEM_NOTICE".equals(type)) {
                avatar = R.drawable.uinfo_message_system_notice;
            } else if ("RECOMMEND_TREND".equals(type)) {
                avatar = R.drawable.uinfo_message_recommend_trend;
            } else if ("INTERACTIVE".equals(type)) {
                avatar = R.drawable.uinfo_message_interactive;
            }
        }
        return avatar;
    }

    @Override
    public String getNickName() {
        // A null title also triggers the fallback, since isEmpty treats null as empty. For an
        // unknown type the title is returned as is, possibly null.
        String nickName = bean != null ? bean.getTitle() : "";
        if (TextUtils.isEmpty(nickName)) {
            if ("SYSTEM_NOTICE".equals(type)) {
                nickName = "系统消息";
            } else if ("RECOMMEND_TREND".equals(type)) {
                nickName = "推荐动态";
            } else if ("INTERACTIVE".equals(type)) {
                nickName = "互动通知";
            }
        }
        return nickName;
    }

    @Override
    public CharSequence getMessage() {
        String msg = bean != null ? bean.getContent() : "";
        if (TextUtils.isEmpty(msg)) {
            if ("SYSTEM_NOTICE".equals(type)) {
                msg = "官方消息不容错过";
            } else if ("RECOMMEND_TREND".equals(type)) {
                msg = "暂无推荐动态";
            } else if ("INTERACTIVE".equals(type)) {
                msg = "";
            }
        }
        return msg;
    }

    @Override
    public String getContactId() {
        // Without a bean no route is returned, even for a known type.
        if (bean != null) {
            if ("SYSTEM_NOTICE".equals(type)) {
                return "/message/system_notice";
            } else if ("RECOMMEND_TREND".equals(type)) {
                return "/trend/trend_recommend";
            } else if ("INTERACTIVE".equals(type)) {
                return "/message/interactive/list";
            }
        }
        return "";
    }

    @Override
    public int getUnreadNum() {
        return bean != null ? bean.getUnread() : 0;
    }

    @Override
    public String getUnreadType() {
        return TextUtils.isEmpty(type) ? "" : type;
    }

    public void clearUnread() {
        if (bean != null) {
            bean.setUnread(0);
        }
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public boolean showUnreadNum() {
        return true;
    }
}
