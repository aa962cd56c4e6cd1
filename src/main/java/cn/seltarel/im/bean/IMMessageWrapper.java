/*
 * Adapts an SDK IMMessage and its sender's NimUserInfo to IMessageWrapper so list code reads
 * message and sender data from one object. Sender fields come first from the NimUserInfo and the
 * UserInfoEx parsed from its extension JSON. When those are absent, they fall back to a UserInfo2
 * carried in a custom CommandAttachment. Getters check for a null message or user and return
 * empty, zero, false or null instead. Equality and hashing both use the message uuid.
 */
package cn.seltarel.im.bean;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.seltarel.im.bean.keep.IMFriendServerEx;
import cn.seltarel.im.bean.keep.IMMessageEx;
import cn.seltarel.im.bean.keep.UserInfoEx;
import cn.seltarel.im.custom.ChatConstant;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.IAttachmentBean;

import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.ui.UserInfo2;
import app.json.JsonUtil;
import app.chat.panel.ImConfigStore;
import app.chat.panel.UpdateMessageStatusTask;

import java.util.HashMap;
import java.util.Map;

public class IMMessageWrapper extends MessageWrapperAdapter {
    public IMMessage mIMMessage;
    public NimUserInfo mUser;
    public UserInfoEx mUserInfoEx;
    public IMMessageEx mImMessageEx;
    /**
     * Filled from the remote extension's "info" entry by the first constructor; otherwise null
     * until getImExtension creates one.
     */
    public IMExtension imExtension;
    /**
     * Null means not decided yet, and showTime returns it unchanged instead of the adapter's false
     * default.
     */
    public Boolean mShowTime = null;
    public IMFriendServerEx imFriendServerEx;

    /**
     * Parses the profile extension only for a non-null user, then returns early if the message or
     * its remote extension is missing, leaving imExtension null.
     */
    public IMMessageWrapper(IMMessage message, NimUserInfo user) {
        mUser = user;
        if(user != null)
            mUserInfoEx = (UserInfoEx) JsonUtil.fromJson(user.getExtension(),UserInfoEx.class);
        mIMMessage = message;
        if(mIMMessage == null) return;
        Map<String,Object> remoteExtension = mIMMessage.getRemoteExtension();
        if(remoteExtension == null) return;
        // The "info" value is parsed only if it is a HashMap; imExtension is assigned before
        // parsing, so if parserMap throws it stays set with whatever was filled.
        if(remoteExtension.containsKey("info") && remoteExtension.get("info") instanceof HashMap){
            try {
                imExtension = new IMExtension();
                imExtension.parserMap((HashMap<String, Object>) remoteExtension.get("info"));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets only the message; user, profile extension and imExtension stay null until setUser or
     * getImExtension fill them.
     */
    public IMMessageWrapper(IMMessage message) {
        mIMMessage = message;
    }

    /**
     * Prefers the profile uid; without it only incoming messages use the command attachment, so an
     * outgoing message with no profile, or any exception, yields 0.
     */
    @Override
    public long getUid() {
        try {
            if (mUserInfoEx != null) {
                return mUserInfoEx.uid;
            } else if (directIn()) {
                return getCusCommandUid();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    private boolean directIn() {
        return mIMMessage != null && mIMMessage.getDirect() == MsgDirectionEnum.In;
    }

    private long getCusCommandUid() {
        UserInfo2 userInfo = getCusCommandUser();
        return userInfo != null ? userInfo.getUid() : 0;
    }

    // User data carried by a custom command message, if any
    private UserInfo2 getCusCommandUser() {
        if (getMessageType() == ChatConstant.MESSAGE_TYPE_CUSTOM) {
            MsgAttachment attachment = getAttachment();
            if (attachment instanceof CommandAttachment) {
                IAttachmentBean o = ((CommandAttachment) attachment).getData();
                if (o instanceof UserInfo2) {
                    return (UserInfo2) o;
                }
            }
        }
        return null;
    }

    /**
     * The user's avatar wins even when null; the command avatar is used only with no user on an
     * incoming message, and null from either source becomes an empty string.
     */
    @Override
    public String getAvatar() {
        String avatar = "";
        if (mUser != null) {
            avatar = mUser.getAvatar();
        } else if (directIn()) {
            avatar = getCusCommandAvatar();
        }
        return avatar != null ? avatar : "";
    }

    private String getCusCommandAvatar() {
        UserInfo2 userInfo = getCusCommandUser();
        return userInfo != null ? userInfo.getAvatar() : "";
    }

    @Override
    public String getNickName() {
        String name = "";
        if (mUser != null) {
            name = mUser.getName();
        } else if (directIn()) {
            name = getCusCommandNick();
        }
        return name != null ? name : "";
    }

    private String getCusCommandNick() {
        UserInfo2 userInfo = getCusCommandUser();
        return userInfo != null ? userInfo.getNickName() : "";
    }

    @Override
    public String getAddress() {
        return mUserInfoEx != null ? mUserInfoEx.address : "";
    }
    @Override
    public int getAge() {
        return mUserInfoEx != null ? mUserInfoEx.age : 0;
    }

    @Override
    public String getAvatarDress() {
        String hd = "";
        if(mUserInfoEx !=  null){
            hd = mUserInfoEx.hd;
            // A relative path gets the ImConfigStore image prefix, so "a/b.png" becomes that
            // prefix followed by "a/b.png"; values starting with "http", including "https", are
            // kept.
            if(!TextUtils.isEmpty(hd) &&  !hd.startsWith("http")){
                hd = ImConfigStore.getImgPrefix() + hd;
            }
        }
        return hd != null ? hd : "";
    }

    @Override
    public String getMessageId() {
        return mIMMessage != null ? mIMMessage.getUuid() : "";
    }

    @Override
    public long getMessageTime() {
        return mIMMessage != null ? mIMMessage.getTime() : 0;
    }

    @Override
    public CharSequence getMessage() {
        return mIMMessage != null ? mIMMessage.getContent() : "";
    }

    @Override
    public int getMessageType() {
        // With no message or no SDK type the undef value is returned, which makes the custom-type
        // check in getCusCommandUser false.
        MsgTypeEnum messageType = mIMMessage != null ? mIMMessage.getMsgType() : null;
        return messageType != null ? messageType.getValue() : MsgTypeEnum.undef.getValue();
    }

    @Override
    public int getDirect() {
        // getPackageObj returns the wrapped message, so this check also covers a null message;
        // without a direction the adapter's direct field, or Out, decides.
        Object o = getPackageObj();
        if (o instanceof IMMessage) {
            MsgDirectionEnum direct = ((IMMessage) o).getDirect();
            if (direct != null) {
                return direct.getValue();
            }
        }
        return super.getDirect();
    }

    @Override
    public int getSex() {
        return mUser != null ? mUser.getGenderEnum().getValue() : 0;
    }

    @Override
    public MsgAttachment getAttachment() {
        return mIMMessage != null ? mIMMessage.getAttachment() : null;
    }

    @Override
    public String getAttachmentPath() {
        MsgAttachment attachment = getAttachment();
        String path = attachment instanceof FileAttachment ? ((FileAttachment) attachment).getUrl() : "";
        return path != null ? path : "";
    }

    @Override
    public boolean isVip() {
        // Unlike uid, avatar and name, this command fallback does not check direction, so an
        // outgoing custom command can still report VIP when there is no profile extension.
        return mUserInfoEx!= null ? mUserInfoEx.isVip() : getCusCommandVip();
    }

    @Override
    public Boolean showTime() {
        return mShowTime;
    }

    private boolean getCusCommandVip() {
        UserInfo2 userInfo = getCusCommandUser();
        return userInfo != null && userInfo.isVip();
    }

    @Override
    public Object getPackageObj() {
        return mIMMessage;
    }

    @Override
    public int getItemType() {
        return IMessageWrapper.TYPE_IM;
    }

    public void setIMMessage(IMMessage IMMessage) {
        mIMMessage = IMMessage;
    }

    public NimUserInfo getUser() {
        return mUser;
    }

    /**
     * A null user clears mUser but keeps the earlier mUserInfoEx, so uid, address, age and VIP
     * still reflect the previous profile.
     */
    @Override
    public void setUser(NimUserInfo user) {
        mUser = user;
        if(user != null)
            mUserInfoEx = (UserInfoEx) JsonUtil.fromJson(user.getExtension(),UserInfoEx.class);
    }

    @Override
    public String getContactId() {
        return mIMMessage != null ? mIMMessage.getFromAccount() : "";
    }

    public IMMessageEx getImMessageEx() {
        // Created on first use, so callers never get null. Once created, it is kept for later calls.
        if(mImMessageEx == null)
            mImMessageEx = new IMMessageEx();
        return mImMessageEx;
    }

    public String getOnlineStatus() {
        return mUserInfoEx != null ? mUserInfoEx.ol:"";
    }

    @Override
    public boolean isOnline() {
        return mUserInfoEx != null ? mUserInfoEx.getOl() : false;
    }

    @Override
    public void updateMessage() {
        super.updateMessage();
        if(mIMMessage != null){
            // The thread pool executor runs the task off the main thread and in parallel with
            // other AsyncTasks instead of queuing it on the serial default.
            new UpdateMessageStatusTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,mIMMessage);
        }
    }

    @Override
    public Boolean isRemoteRead() {
        return mIMMessage != null ? mIMMessage.isRemoteRead() : super.isRemoteRead();
    }

    /**
     * Never returns null: an empty IMExtension is created on first call and kept.
     */
    public IMExtension getImExtension() {
        if(imExtension == null){
            imExtension = new IMExtension();
        }
        return imExtension;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class check keeps subclasses from comparing equal; two wrappers without a
        // message both report an empty id and so compare equal.
        if (obj == null || IMMessageWrapper.class != obj.getClass()) return false;
        IMMessageWrapper that = (IMMessageWrapper) obj;
        return TextUtils.equals(getMessageId(),that.getMessageId());
    }

    @Override
    public int hashCode() {
        // Uses the same id as equals, keeping both consistent for hash-based collections.
        String id = getMessageId();
        return id != null ? id.hashCode() : 0;
    }
}
