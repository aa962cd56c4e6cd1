/*
 * Adapts a QChat message to the app's message-wrapper interface, so list code can read the
 * message's id, type, direction, text, time, sender profile and server/channel ids without
 * touching the SDK object. The constructor reads the "user" entry of the message's remote
 * extension and fills imExtension from it; that entry may be a gzip-compressed JSON string or a
 * map that is already decoded. The profile getters then fall back to defaults when imExtension is
 * absent. Equality and hashing both go through getMessageId, which yields "" for a null message.
 * The room, at-list and at-self fields are public, and this class only stores and returns them.
 */
package cn.seltarel.im.bean;

import android.text.TextUtils;

import cn.seltarel.im.R;
import cn.seltarel.im.custom.CommandAttachment;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import app.util.AppContext;
import app.util.Logger;
import app.util.StringUtils;
import app.json.JsonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QChatMessageWrapper extends MessageWrapperAdapter implements Serializable {

    public final QChatMessage mQChatMessage;
    /**
     * Starts at -1 and keeps that value until a caller stores an index.
     */
    public int at_self_index = -1;
    /**
     * Stays null until a caller assigns it, and isMessageList() returns it unchanged, so callers
     * may receive null.
     */
    public Boolean isMessageList = null;
    public IMExtension imExtension;
    public List<Map<String, Object>> at_list;
    public HashMap<String, Object> room;

    @Override
    public boolean equals(Object obj) {
        // Two wrappers are equal when their message ids match.
        if (obj instanceof QChatMessageWrapper) {
            return TextUtils.equals(((QChatMessageWrapper) obj).getMessageId(), getMessageId());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // getMessageId returns "" rather than null, so this still works when the wrapped message
        // is null, and it agrees with the id-based equals.
        return getMessageId().hashCode();
    }

    public QChatMessageWrapper(QChatMessage chatMessage) {
        this.mQChatMessage = chatMessage;
        // A null message leaves imExtension null, so every profile getter returns its default.
        if (chatMessage == null) {
            return;
        }
        Map<String, Object> map = chatMessage.getRemoteExtension();
        if (map != null && map.containsKey("user")) {
            try {
                Object user = map.get("user");
                if (user instanceof String) {
                    // In string form the entry is gzip-compressed JSON: it is decompressed, parsed
                    // into a HashMap, then handed to IMExtension.parserMap.
                    user = StringUtils.decodeGzipString((String) user);
                    HashMap data = JsonUtil.fromJson((String) user, HashMap.class);
                    imExtension = new IMExtension();
                    imExtension.parserMap(data);
                } else if (user instanceof HashMap) {
                    imExtension = new IMExtension();
                    imExtension.parserMap((HashMap<String, Object>) user);
                }
            } catch (Exception e) {
                // If decoding or parsing fails before the extension object is created, imExtension
                // stays null and the wrapper still works with default profile values.
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemType() {
        // Every QChat wrapper reports item type 1.
        return 1;
    }

    @Override
    public int getMessageType() {
        MsgTypeEnum _msgType = null;
        if (mQChatMessage != null) {
            _msgType = mQChatMessage.getMsgType();

        }
        if (_msgType != null) {
            Logger.debug("getMessageType", _msgType.name());
            // Returns the SDK enum's numeric value, or the value of undef when the message or its
            // type is missing.
            return _msgType.getValue();
        }
        return MsgTypeEnum.undef.getValue();
    }

    @Override
    public void setDirect(int direct) {
        super.setDirect(direct);
    }

    @Override
    public int getDirect() {
        // A non-negative value stored through setDirect takes priority over the direction carried
        // by the message.
        if (direct >= 0) {
            return direct;
        }
        Object tmp = getPackageObj();
        // The message's own direction is used only when the packaged object is an IMMessage;
        // otherwise the superclass value is returned.
        if (tmp instanceof IMMessage) {
            MsgDirectionEnum el = ((IMMessage) tmp).getDirect();
            if (el != null) {
                return el.getValue();
            }
        }
        return super.getDirect();
    }

    @Override
    public Object getPackageObj() {
        return mQChatMessage;
    }

    @Override
    public MsgAttachment getAttachment() {
        if (mQChatMessage != null) {
            return mQChatMessage.getAttachment();
        }
        return null;
    }

    @Override
    public String getNickName() {
        // A missing extension and a null nick_name both give "".
        String nickName = imExtension != null ? imExtension.nick_name : "";
        return nickName != null ? nickName : "";
    }

    @Override
    public int getSex() {
        // Returns -1 when there is no extension; otherwise it returns the parsed gender as it
        // stands.
        int sex = imExtension != null ? imExtension.gender : -1;
        return sex;
    }

    @Override
    public int getAge() {
        int age = imExtension != null ? imExtension.age : 0;
        // A missing or non-positive age is shown as 18, e.g. age 0 gives 18 and age 25 gives 25.
        return age <= 0 ? 18 : age;
    }

    @Override
    public String getAvatar() {
        String avatar = imExtension != null ? imExtension.avatar : "";
        return avatar != null ? avatar : "";
    }


    @Override
    public String getMessageId() {
        String uuid = null;
        if (mQChatMessage != null) {
            uuid = mQChatMessage.getUuid();
        }
        return uuid != null ? uuid : "";
    }

    @Override
    public CharSequence getMessage() {
        CharSequence msg = null;
        if (mQChatMessage != null) {
            MsgAttachment attachment = mQChatMessage.getAttachment();
            if (attachment instanceof ImageAttachment) {
                // An image message shows a localized placeholder string instead of its content.
                msg = AppContext.get().getString(R.string.image_view_text);
            } else if (attachment instanceof CommandAttachment) {
                // The flag passed to getDesc is whether the direction value equals 0.
                msg = ((CommandAttachment) attachment).getDesc(getDirect() == 0);
            }
            // Falls back to the raw content when no placeholder or description was produced, or
            // when it came back empty.
            if (TextUtils.isEmpty(msg)) {
                msg = mQChatMessage.getContent();
            }
        }
        return msg != null ? msg : "";
    }

    @Override
    public long getMessageTime() {
        long messageTime = 0;
        if (mQChatMessage != null) {
            messageTime = mQChatMessage.getTime();
        }
        return messageTime;
    }

    @Override
    public Boolean showTime() {
        return true;
    }

    @Override
    public Boolean isMessageList() {
        return this.isMessageList;
    }

    @Override
    public String getContactId() {
        // "" when there is no extension or no im_id.
        String imId = imExtension != null ? imExtension.im_id : "";
        return imId != null ? imId : "";
    }

    public IMExtension getImExtension() {
        return imExtension;
    }

    public void setImExtension(IMExtension imExtension) {
        this.imExtension = imExtension;
    }

    @Override
    public boolean isVip() {
        boolean vip = false;
        if (mQChatMessage != null) {
            Map<String, Object> localExtension = mQChatMessage.getLocalExtension();
            if (localExtension != null) {
                Object vipValue = localExtension.get("vip");
                // The cast requires an Integer in the local extension. A missing entry counts as
                // 0, and only the value 1 marks the sender as VIP.
                int i = vipValue != null ? (int) vipValue : 0;
                vip = i == 1;
            }
        }
        return vip;
    }

    @Override
    public long getQChatServerId() {
        return mQChatMessage != null ? mQChatMessage.getQChatServerId() : 0;
    }

    @Override
    public long getQChatChannelId() {
        return mQChatMessage != null ? mQChatMessage.getQChatChannelId() : 0;
    }

    @Override
    public void updateMessage() {
        super.updateMessage();
    }

    @Override
    public long getUid() {
        // uid is 0 when either the message or its extension is missing.
        if (mQChatMessage == null) {
            return 0;
        }
        return this.imExtension != null ? imExtension.uid : 0;
    }


    public int getAtSelfIndex() {
        return at_self_index;
    }

    public void setAtSelfIndex(int atSelfIndex) {
        this.at_self_index = atSelfIndex;
    }

    public List<Map<String, Object>> getAtList() {
        return at_list;
    }

    public HashMap getRoom() {
        return room;
    }

    public void setRoom(HashMap room) {
        this.room = room;
    }

    public String getWorldRoomId() {
        String rid = "0";
        if (room != null) {
            // String concatenation turns a numeric rid into text. A room without the key gives
            // "null", and no room at all gives "0".
            rid = "" + room.get("rid");
        }
        return rid;
    }

    public String getWorldRoomType() {
        String rt = "";
        if (room != null) {
            // Yields null when the room lacks "rtp"; the result is "" only when there is no room.
            rt = (String) room.get("rtp");
        }
        return rt;
    }
}
