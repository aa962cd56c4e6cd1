/*
 * Adapts one stored stranger message to MessageWrapperAdapter, always reported as a plain text
 * message.
 */
package cn.seltarel.venus.bean;

import cn.seltarel.im.bean.MessageWrapperAdapter;
import cn.seltarel.im.custom.ChatConstant;

import app.account.AccountManager;

public class StrangerHistory extends MessageWrapperAdapter {

    public long timestamp;
    public String content = "";
    public String avatar = "";
    public String nickname = "";
    public long from;
    public long create_time;

    @Override
    public int getDirect() {
        // Returns 0 when the sender uid equals the logged-in account's uid and 1 for any other
        // sender.
        return AccountManager.getUid() == from ? 0 : 1;
    }

    @Override
    public CharSequence getMessage() {
        return content;
    }

    @Override
    public long getMessageTime() {
        // Reports create_time as the message time; the timestamp field is not read here.
        return create_time;
    }

    @Override
    public int getMessageType() {
        return ChatConstant.MESSAGE_TYPE_TEXT;
    }

    @Override
    public long getUid() {
        return from;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getNickName() {
        return nickname;
    }

}
