/*
 * Declares what a list item exposes: message content and metadata, sender details, unread and read
 * state, and a few ids. TYPE_IM and TYPE_ENTRANCE are values for getItemType, and IMMessageWrapper
 * returns TYPE_IM.
 */
package cn.seltarel.im.bean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

public interface IMessageWrapper {
    public final static int TYPE_IM = 1;
    public final static int TYPE_ENTRANCE = 2;
    int getItemType();
    CharSequence getMessage();
    MsgAttachment getAttachment();
    String getAttachmentPath();
    int getMessageType();
    long getMessageTime();
    String getMessageId();

    int getDirect();
    String getContactId();
    Object getPackageObj();
    /**
     * Declared as Object; IMMessageWrapper narrows both to String through covariant return types.
     */
    Object getNickName();
    Object getAvatar();
    String getAvatarDress();
    String getAddress();
    int getAge();
    int getSex();
    long getUid();
    boolean isVip();
    String getUnreadType();
    int getUnreadNum();
    boolean showUnreadNum();
    void updateMessage();
    Boolean isRemoteRead();
    Boolean showTime();
    Boolean isMessageList();
    void setUser(NimUserInfo user);
    boolean isOnline();
    long getLantaRenId();
    long getQChatServerId();
    long getQChatChannelId();
    Map<String,Object> getExtension();
}
