/*
 * Wraps a chat room message for the chat panel and works out the sender's profile once, when it is
 * constructed. For an outgoing message, the profile is read from the logged-in account's "info"
 * extension as JSON; for an incoming one, it comes from the "user" map in the sender extension.
 * Getters combine that profile and the message, and each one falls back to an empty string, 0, -1
 * or 18 when either is missing. Identity comes from the message uuid, so equals and hashCode
 * agree.
 */
package cn.seltarel.im.bean;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.util.AppContext;
import app.chat.panel.UpdateMessageStatusTask;
import app.im.message.ChatUserInfo;
import app.im.message.ImSdkManager;

import cn.seltarel.im.R;
import cn.seltarel.im.custom.CommandAttachment;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 聊天室消息实体
 */
public class ChatRoomMessageWrapper extends MessageWrapperAdapter implements Serializable {
    /**
     * May be null; every getter checks it before use.
     */
    public final ChatRoomMessage mIMMessage;
    public IMExtension imExtension;

    public ChatRoomMessageWrapper(ChatRoomMessage chatRoomMessage) {
        this.mIMMessage = chatRoomMessage;
        if (chatRoomMessage == null) {
            return;
        }
        // Outgoing messages carry no sender extension of their own, so the profile is taken from
        // the local account.
        if (chatRoomMessage.getDirect() == MsgDirectionEnum.Out) { // 发送方是自己
            ChatUserInfo self = ImSdkManager.getAccountInfo();
            if (self == null)
                return;
            Object data = self.getExtension().get("info");
            if (data != null) {
                imExtension = IMExtension.parserJSONObject(data.toString());
            }
        } else {
            ChatRoomMessageExtension extension = chatRoomMessage.getChatRoomMessageExtension();
            // Incoming messages without a "user" key in the sender extension leave imExtension
            // null, and profile getters return defaults.
            if (extension == null || extension.getSenderExtension() == null || !extension.getSenderExtension().containsKey("user"))
                return;
            Map<String, Object> values = extension.getSenderExtension();
            try {
                Object data = values.get("user");
                // Only a HashMap value is parsed; the field is set before parserMap runs, so a
                // failed parse can leave a partly filled extension.
                if (data instanceof HashMap) {
                    IMExtension extensionData = new IMExtension();
                    this.imExtension = extensionData;
                    extensionData.parserMap((HashMap) data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemType() {
        // Fixed view type 1 for all chat room messages.
        return 1;
    }

    @Override
    public long getUid() {
        if (mIMMessage == null) {
            return 0L;
        }
        return imExtension != null ? imExtension.uid : 0L;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ChatRoomMessageWrapper) {
            // Two wrappers are equal when their message ids match.
            return TextUtils.equals(((ChatRoomMessageWrapper) obj).getMessageId(), getMessageId());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Built from getMessageId, which returns an empty string for a null message; as a result,
        // all wrappers with null messages are equal and share one hash.
        return getMessageId().hashCode();
    }

    @Override
    public String getAvatar() {
        return imExtension != null && imExtension.avatar != null ? imExtension.avatar : "";
    }

    @Override
    public String getAvatarDress() {
        return "";
    }

    public String getChatBubble() {
        return "";
    }

    public String getIncomeBg() {
        return "";
    }

    @Override
    public String getNickName() {
        return imExtension != null && imExtension.nick_name != null ? imExtension.nick_name : "";
    }

    @Override
    public int getSex() {
        return imExtension != null ? imExtension.gender : -1;
    }

    @Override
    public int getAge() {
        int age = imExtension != null ? imExtension.age : 0;
        // A missing or non-positive age is reported as 18; for example, 0 gives 18 and 25 stays
        // 25.
        return age <= 0 ? 18 : age;
    }

    public String getLevelIcon() {
        return "";
    }

    @Override
    public boolean isVip() {
        if (mIMMessage != null) {
            ChatRoomMessageExtension extension = mIMMessage.getChatRoomMessageExtension();
            if (extension != null) {
                Map<String, Object> values = extension.getSenderExtension();
                if (values == null) {
                    return false;
                }
                Object vip = values.get("vip");
                // True only when the sender extension holds an Integer equal to 1; a Long or a
                // String "1" gives false.
                return vip instanceof Integer && (int) vip == 1;
            }
        }
        return false;
    }

    @Override
    public String getContactId() {
        String imId = imExtension != null ? imExtension.im_id : "";
        return imId == null ? "" : imId;
    }

    @Override
    public CharSequence getMessage() {
        // An image shows a resource string, and a command uses its description, chosen by whether
        // the direction is 0; an empty result falls back to the raw message content.
        CharSequence text = "";
        if (mIMMessage != null) {
            MsgAttachment attachment = mIMMessage.getAttachment();
            if (attachment instanceof ImageAttachment) {
                text = AppContext.get().getString(R.string.image_view_text);
            } else if (attachment instanceof CommandAttachment) {
                text = ((CommandAttachment) attachment).getDesc(getDirect() == 0);
            }
            if (TextUtils.isEmpty(text)) {
                text = mIMMessage.getContent();
            }
        }
        return text == null ? "" : text;
    }

    @Override
    public String getMessageId() {
        String id = mIMMessage != null ? mIMMessage.getUuid() : "";
        return id == null ? "" : id;
    }

    @Override
    public long getMessageTime() {
        return mIMMessage != null ? mIMMessage.getTime() : 0L;
    }

    @Override
    public int getMessageType() {
        MsgTypeEnum typeEnum = mIMMessage != null ? mIMMessage.getMsgType() : null;
        // A null message or type maps to the undef type value.
        return typeEnum != null ? typeEnum.getValue() : MsgTypeEnum.undef.getValue();
    }

    @Override
    public Object getPackageObj() {
        return mIMMessage;
    }

    public int getPrivacyImageId() {
        if (mIMMessage == null) {
            return 0;
        }
        Map<String, Object> extension = mIMMessage.getRemoteExtension();
        if (extension == null)
            return 0;
        // Any photo_id that is not an Integer yields 0.
        if (extension.containsKey("photo_id") && extension.get("photo_id") instanceof Integer) {
            return (int) extension.get("photo_id");
        }
        return 0;
    }

    public IMExtension getImExtension() {
        return imExtension;
    }

    @Override
    public void updateMessage() {
        super.updateMessage();
        if (mIMMessage != null) {
            // After the base update, the message is handed to UpdateMessageStatusTask on the
            // shared AsyncTask thread pool, so this call does not block the caller.
            new UpdateMessageStatusTask(null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new IMMessage[]{mIMMessage});
        }
    }

    @Override
    public void setDirect(int direct) {
        super.setDirect(direct);
    }

    public void setImExtension(IMExtension imExtension) {
        this.imExtension = imExtension;
    }

    @Override
    public int getDirect() {
        // A non-negative value set through setDirect overrides the message's own direction;
        // otherwise the SDK direction value is used, and the base class result is the last
        // fallback.
        if (direct >= 0) {
            return direct;
        }
        Object msg = getPackageObj();
        if (msg instanceof IMMessage) {
            MsgDirectionEnum dir = ((IMMessage) msg).getDirect();
            if (dir != null) {
                return dir.getValue();
            }
        }
        return super.getDirect();
    }

    @Override
    public MsgAttachment getAttachment() {
        if (mIMMessage != null) {
            return mIMMessage.getAttachment();
        }
        return null;
    }
}
