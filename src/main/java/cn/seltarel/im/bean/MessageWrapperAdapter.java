/*
 * Gives every IMessageWrapper method a neutral default, so a subclass overrides only what it
 * supports. Defaults are empty strings, zero, false, a null attachment and package object, and an
 * empty map. showUnreadNum and isRemoteRead default to true, while updateMessage and setUser do
 * nothing.
 */
package cn.seltarel.im.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageWrapperAdapter implements IMessageWrapper {
    /**
     * -1 means unset; any negative value makes getDirect fall back to the outgoing direction.
     */
    public int direct = -1;

    @Override
    public int getItemType() {
        // 0 matches neither TYPE_IM nor TYPE_ENTRANCE.
        return 0;
    }

    @Override
    public CharSequence getMessage() {
        return "";
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public String getAttachmentPath() {
        return "";
    }

    @Override
    public int getMessageType() {
        return 0;
    }

    @Override
    public long getMessageTime() {
        return 0;
    }

    @Override
    public String getMessageId() {
        return "";
    }

    @Override
    public int getDirect() {
        // With direct left at -1 this returns Out's value; after setDirect(0) it returns 0.
        return direct >= 0 ? direct : MsgDirectionEnum.Out.getValue();
    }

    public void setDirect(int _direct) {
        direct = _direct;
    }

    @Override
    public String getContactId() {
        return "";
    }

    @Override
    public Object getPackageObj() {
        return null;
    }

    @Override
    public Object getNickName() {
        return "";
    }

    @Override
    public Object getAvatar() {
        return "";
    }

    @Override
    public String getAvatarDress() {
        return "";
    }

    @Override
    public String getAddress() {
        return "";
    }

    @Override
    public int getAge() {
        return 0;
    }

    @Override
    public int getSex() {
        return 0;
    }

    @Override
    public long getUid() {
        return 0;
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public String getUnreadType() {
        return "";
    }

    @Override
    public int getUnreadNum() {
        return 0;
    }

    @Override
    public boolean showUnreadNum() {
        return true;
    }

    @Override
    public void updateMessage() {

    }

    /**
     * Reports read by default; IMMessageWrapper falls back here when it has no message.
     */
    @Override
    public Boolean isRemoteRead() {
        return true;
    }

    @Override
    public Boolean showTime() {
        return false;
    }

    @Override
    public Boolean isMessageList() {
        return false;
    }

    @Override
    public void setUser(NimUserInfo user) {

    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public long getLantaRenId() {
        return 0;
    }
    @Override
    public long getQChatServerId() {
        return 0;
    }

    @Override
    public long getQChatChannelId() {
        return 0;
    }

    @Override
    public Map<String, Object> getExtension() {
        // A new map on each call, so entries put into the result are not kept.
        return new HashMap<>();
    }
}
