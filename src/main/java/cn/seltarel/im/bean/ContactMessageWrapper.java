/*
 * Wraps one recent conversation and the peer's user info so a conversation list can read
 * everything through one set of accessors. Each answer comes from the RecentContact, the
 * NimUserInfo, or the UserInfoEx parsed from that user's extension JSON. When an IMMessage is
 * given, it supplies the "type" remote extension and its attachment takes precedence when building
 * the preview text. setUser re-parses UserInfoEx. setRead stores the read state in the contact's
 * tag and then calls updateMessage, which also starts a MarkRecentReadTask. Equality and hashing
 * use only the contact id.
 */
package cn.seltarel.im.bean;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.seltarel.im.R;
import cn.seltarel.im.bean.keep.IMFriendServerEx;
import cn.seltarel.im.bean.keep.UserInfoEx;
import cn.seltarel.im.custom.CommandAttachment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.util.AppContext;
import app.util.Logger;
import app.json.JsonUtil;
import app.chat.panel.ImConfigStore;
import app.chat.panel.MarkRecentReadTask;

import java.util.Map;

public class ContactMessageWrapper extends MessageWrapperAdapter {

    /**
     * Source of contact id, time, unread count, message type, direction and read tag; most
     * accessors fall back to empty or zero values when it is null.
     */
    public RecentContact mRecentContact;
    /**
     * Optional message; it may be null, in which case type stays empty and previews rely on the
     * recent contact alone.
     */
    public IMMessage imMessage;
    public UserInfoEx mUserInfoEx;
    public NimUserInfo mUser;
    public IMMessage mLastMessage;
    /**
     * Stays empty unless the message's remote extension holds a String under "type".
     */
    public String type = "";
    public IMFriendServerEx imFriendServerEx;
    public boolean isSelect = false;

    public ContactMessageWrapper(RecentContact recentContact, NimUserInfo user) {
        this(recentContact, user, null);
    }

    public ContactMessageWrapper(RecentContact recentContact, NimUserInfo user, IMMessage message) {
        this.mRecentContact = recentContact;
        this.mUser = user;
        if (mUser != null) {
            // The extension is parsed once here; later changes to the user only take effect
            // through setUser.
            mUserInfoEx = JsonUtil.fromJson(mUser.getExtension(), UserInfoEx.class);
        }
        this.imMessage = message;
        if (imMessage == null)
            return;
        Map<String, Object> map = imMessage.getRemoteExtension();
        if (map == null)
            return;
        // The instanceof check makes a non-String value leave type empty rather than fail, so the
        // catch below is not reached by a wrong value type.
        if (map.containsKey("type") && map.get("type") instanceof String) {
            try {
                this.type = (String) map.get("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getContactId() {
        return null != mRecentContact ? mRecentContact.getContactId() : "";
    }

    @Override
    public String getAvatar() {
        return null != mUser ? mUser.getAvatar() : "";
    }

    @Override
    public String getNickName() {
        // With no user the contact id is shown as the name.
        return null != mUser ? mUser.getName() : getContactId();
    }

    @Override
    public int getSex() {
        return null != mUser ? mUser.getGenderEnum().getValue() : 0;
    }

    public String getImType() {
        return type;
    }

    @Override
    public int getAge() {
        return null != mUserInfoEx ? mUserInfoEx.age : 0;
    }

    @Override
    public String getAddress() {
        return null != mUserInfoEx ? mUserInfoEx.address : "";
    }

    @Override
    public int getDirect() {
        // The last message counts as incoming when its sender account equals the contact id,
        // meaning the peer sent it; otherwise it is outgoing. Without a recent contact the
        // superclass decides.
        return null != mRecentContact ? (TextUtils.equals(mRecentContact.getFromAccount(), mRecentContact.getContactId()) ? MsgDirectionEnum.In : MsgDirectionEnum.Out).getValue()
                : super.getDirect();
    }

    @Override
    public String getAvatarDress() {
        String hd = null != mUserInfoEx ? mUserInfoEx.hd : "";
        // A relative path gets the configured image prefix, e.g. "x/y.png" becomes prefix +
        // "x/y.png". Values starting with "http" and empty values are returned unchanged.
        if (!TextUtils.isEmpty(hd) && !hd.startsWith("http")) {
            hd = ImConfigStore.getImgPrefix() + hd;
        }
        return hd;
    }

    // Tag 1 marks the conversation as read remotely, 2 as unread; 0 means unknown.
    @Override
    public Boolean isRemoteRead() {
        if (null != mRecentContact && 0 != mRecentContact.getTag()) {
            return mRecentContact.getTag() == 1;
        }
        // Null, rather than false, lets callers tell an unknown state apart from unread.
        return null;
    }

    @Override
    public boolean isVip() {
        return null != mUserInfoEx && mUserInfoEx.isVip();
    }

    public boolean isOfficial() {
        return null != mUserInfoEx && mUserInfoEx.isOfficial();
    }

    @Override
    public boolean isOnline() {
        return mUserInfoEx != null && mUserInfoEx.getOl();
    }

    @Override
    public CharSequence getMessage() {
        CharSequence content = "";
        MsgAttachment attachment = null;
        // The message's attachment is preferred, and the recent contact's attachment is used only
        // when the message has none. Only attachment types handled below get a custom preview; all
        // others show the contact's stored content.
        if (null != mRecentContact) {
            if (null != imMessage)
                attachment = imMessage.getAttachment();
            if (null == attachment)
                attachment = mRecentContact.getAttachment();
            if (attachment instanceof CommandAttachment) {
                // The flag passed is whether getDirect() returned 0, so the command text can
                // differ by direction.
                content = ((CommandAttachment) attachment).getDesc(getDirect() == 0);
            } else if (attachment instanceof NetCallAttachment) {
                // NetCall type 1 shows the audio label; every other type shows the video label.
                if (((NetCallAttachment) attachment).getType() == 1) {
                    content = AppContext.get().getString(R.string.audio_chat_with_bracket);
                } else {
                    content = AppContext.get().getString(R.string.video_chat_with_bracket);
                }
            } else if (attachment instanceof ImageAttachment) {
                content = "";
                // Without a message the image preview stays empty; a "lock_photo" key in the
                // remote extension picks the privacy label instead of the plain image label.
                if (imMessage != null) {
                    Map<String, Object> map = imMessage.getRemoteExtension();
                    if (map != null && map.size() > 0 && map.containsKey("lock_photo")) {
                        content = AppContext.get().getString(R.string.privacy_photos_text);
                    } else {
                        content = AppContext.get().getString(R.string.image_view_text);
                    }
                }
            } else {
                content = mRecentContact.getContent();
            }
        }
        // A null content from the recent contact is turned into an empty string so callers never
        // see null.
        return null != content ? content : "";
    }

    @Override
    public long getMessageTime() {
        return null != mRecentContact ? mRecentContact.getTime() : 0;
    }

    @Override
    public long getUid() {
        try {
            if (mUserInfoEx != null)
                return mUserInfoEx.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int getUnreadNum() {
        return null != mRecentContact ? mRecentContact.getUnreadCount() : 0;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getMessageType() {
        MsgTypeEnum type = null != mRecentContact ? mRecentContact.getMsgType() : null;
        if (null != type) {
            Logger.debug("getMessageType", type.name());
            return type.getValue();
        }
        // A missing contact or message type reports undef instead of failing.
        return MsgTypeEnum.undef.getValue();
    }

    @Override
    public void setUser(NimUserInfo user) {
        // A null user clears mUser but leaves the previously parsed mUserInfoEx in place.
        this.mUser = user;
        if (mUser != null) {
            mUserInfoEx = JsonUtil.fromJson(user.getExtension(), UserInfoEx.class);
        }
    }

    @Override
    public Object getPackageObj() {
        return this.mRecentContact;
    }

    @Override
    public void updateMessage() {
        // The superclass update runs first. Then the recent contact is handed to
        // MarkRecentReadTask on the shared thread pool, so the task runs off the calling thread
        // and is not queued behind other serial AsyncTasks.
        super.updateMessage();
        new MarkRecentReadTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mRecentContact);
    }

    public void setRead(boolean remoteRead) {
        if (null != mRecentContact) {
            // Writes the tag that isRemoteRead reads back, then pushes the change through
            // updateMessage; without a recent contact nothing happens.
            mRecentContact.setTag(remoteRead ? 1 : 2);
            updateMessage();
        }
    }

    @Override
    public Map<String, Object> getExtension() {
        // An empty extension map is reported as null, so callers only need a null check.
        if (null != mRecentContact && null != mRecentContact.getExtension() && mRecentContact.getExtension().size() > 0) {
            return mRecentContact.getExtension();
        }
        return null;
    }

    public void queryLastMessage() {
        if (null != mRecentContact) {
            // Synchronous lookup in the peer-to-peer session for this contact; the result is kept
            // in mLastMessage.
            mLastMessage = NIMClient.getService(MsgService.class).queryLastMessage(mRecentContact.getContactId(), SessionTypeEnum.P2P);
        }
    }

    @Override
    public MsgAttachment getAttachment() {
        if (null != mRecentContact) {
            // Unlike getMessage, this returns the message's attachment even when it is null and
            // does not fall back to the recent contact.
            return null == imMessage ? mRecentContact.getAttachment() : imMessage.getAttachment();
        }
        return null;
    }

    public NimUserInfo getUser() {
        return mUser;
    }

    public String getOnlineStatus() {
        return null != mUserInfoEx ? mUserInfoEx.ol : "";
    }

    public void setImFriendInfo(Friend friend) {
        if (null != friend) {
            // A null friend leaves any earlier server extension unchanged.
            imFriendServerEx = JsonUtil.fromJson(friend.getServerExtension(), IMFriendServerEx.class);
        }
    }

    public IMFriendServerEx getImFriendServerEx() {
        return imFriendServerEx;
    }

    public void setImFriendServerEx(IMFriendServerEx imFriendServerEx) {
        this.imFriendServerEx = imFriendServerEx;
    }

    @Override
    public long getLantaRenId() {
        return null != mUserInfoEx ? mUserInfoEx.vm_id : 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Two wrappers match when their contact ids match. Wrappers without a recent contact both
        // report "", so they are equal to each other.
        if (obj instanceof ContactMessageWrapper) {
            ContactMessageWrapper w = (ContactMessageWrapper) obj;
            return TextUtils.equals(w.getContactId(), getContactId());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        String id = getContactId();
        // Hashes the same id that equals compares, keeping the two consistent for hash-based
        // collections.
        return id != null ? id.hashCode() : 0;
    }

    public String getWealthPic() {
        String weal = null != mUserInfoEx ? mUserInfoEx.weal : "";
        // Same prefix rule as getAvatarDress: a relative path gets the configured image prefix,
        // while "http" values and empty values are returned unchanged.
        if (!TextUtils.isEmpty(weal) && !weal.startsWith("http")) {
            weal = ImConfigStore.getImgPrefix() + weal;
        }
        return weal;
    }

    public UserInfoEx getUserInfoEx() {
        return mUserInfoEx;
    }

    public String getRealAuth() {
        String rap = null != mUserInfoEx ? mUserInfoEx.rap : "";
        // Same prefix rule as getAvatarDress, applied to the rap value.
        if (!TextUtils.isEmpty(rap) && !rap.startsWith("http")) {
            rap = ImConfigStore.getImgPrefix() + rap;
        }
        return rap;
    }

}
