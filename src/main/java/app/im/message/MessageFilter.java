/*
 * Decides which IM messages, wrappers and recent contacts are hidden from display. Every path
 * narrows down to a CommandAttachment check. A command is hidden when its version code is higher
 * than the installed app's, or when its type is one of a fixed set of command types. Other
 * messages pass unless they are null. removeFilteredMessages applies the message check to a list
 * in place.
 */
package app.im.message;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppUtils;

import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.IAttachmentBean;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Iterator;
import java.util.List;

public class MessageFilter {

    public static boolean isFilteredMessage(Context context, IMMessage message) {
        // A null message counts as filtered, so callers drop it.
        if (message == null) {
            return true;
        }
        if (message.getMsgType() == MsgTypeEnum.custom) {
            return isFilteredAttachment(context, message.getAttachment());
        }
        return false;
    }

    public static boolean isFilteredWrapper(Context context, IMessageWrapper wrapper) {
        // Only wrappers whose package object is an IMMessage are checked. Any other object is
        // kept.
        Object packObj = wrapper.getPackageObj();

        if (packObj instanceof IMMessage) {
            return isFilteredMessage(context, (IMMessage) packObj);
        }
        return false;
    }

    public static boolean isFilteredContact(Context context, RecentContact contact) {
        return isFilteredAttachment(context, contact.getAttachment());
    }

    public static boolean isFilteredAttachment(Context context, MsgAttachment attachment) {
        if (attachment instanceof CommandAttachment) {
            return isFilteredCommand(context, (CommandAttachment) attachment);
        }
        return false;
    }


    public static boolean isFilteredCommand(Context context, CommandAttachment attachment) {
        if (attachment == null) {
            return false;
        }
        int version = attachment.getVerCode();

        // commands from a newer app version are hidden
        if (version > AppUtils.getVersionInfo(context).versionCode) {
            return true;
        }
        IAttachmentBean bean = attachment.getData();
        // A command that passes the version check but has no data bean is not hidden.
        if (bean == null) {
            return false;
        }
        String msgType = bean.getMsgType();
        // Exact, case-sensitive matches against these command types hide the message. Any other
        // type is shown.
        return TextUtils.equals(msgType, "CHAT_DELETE_FRIEND_COMMAND")
                || TextUtils.equals(msgType, "REFRESH_USER_INFO")
                || TextUtils.equals(msgType, "CLOSE_VOICE_ROOM")
                || TextUtils.equals(msgType, "VOICE_ROOM_AWAIT_MIKE_UPDATE")
                || TextUtils.equals(msgType, "VOICE_ROOM_COUNT_DOWN_NEW")
                || TextUtils.equals(msgType, "VOICE_ROOM_PLAY_MUSIC")
                || TextUtils.equals(msgType, "VOICE_ROOM_DYNAMIC_DATA")
                || TextUtils.equals(msgType, "VOICE_ROOM_INFO_SETTING")
                || TextUtils.equals(msgType, "CHAT_ROOM_TIP")
                || TextUtils.equals(msgType, "VOICE_ROOM_CLEAN_MESSAGE")
                || TextUtils.equals(msgType, "VOICE_ROOM_RED_PACKET");
    }

    public static void removeFilteredMessages(List<IMMessage> messages) {
        // Removes through the iterator so the list can shrink while it is being walked. The list
        // must support remove, and the context passed on is null.
        for (Iterator iterator = messages.iterator(); iterator.hasNext(); ) {
            if (MessageFilter.isFilteredMessage(null, (IMMessage) iterator.next())) {
                iterator.remove();
            }
        }
    }

}
