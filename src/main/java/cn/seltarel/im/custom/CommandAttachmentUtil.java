/*
 * Static helpers that pull the CommandAttachment and its parsed bean out of an IMessageWrapper or
 * a RecentContact. When the attachment is another kind or its bean is null, they return null, an
 * empty string or MESSAGE_TYPE_UNDEF instead of throwing.
 */
package cn.seltarel.im.custom;

import cn.seltarel.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class CommandAttachmentUtil {


    public static CommandAttachment getCommandAttachment(IMessageWrapper messageWrapper) {
        MsgAttachment msgAttachment = messageWrapper.getAttachment();

        if (msgAttachment instanceof CommandAttachment) {
            return (CommandAttachment) msgAttachment;
        }
        return null;
    }

    public static IAttachmentBean getCommand(IMessageWrapper messageWrapper) {
        return getCommand(getCommandAttachment(messageWrapper));

    }

    public static IAttachmentBean getAttachment(RecentContact recentContact) {
        MsgAttachment msgAttachment = recentContact.getAttachment();
        if (msgAttachment instanceof CommandAttachment) {
            return ((CommandAttachment) msgAttachment).getData();
        }
        return null;
    }

    public static IAttachmentBean getCommand(CommandAttachment messageWrapper) {
        return messageWrapper != null ? messageWrapper.getData() : null;

    }

    /**
     * Reads the bean's getMsgType rather than the attachment's type field, so the result depends
     * on the bean.
     */
    public static String getCommandMsgType(RecentContact recentContact) {
        MsgAttachment msgAttachment = recentContact.getAttachment();
        if (msgAttachment instanceof CommandAttachment) {
            IAttachmentBean commandBaseBean = ((CommandAttachment) msgAttachment).getData();

            if (commandBaseBean != null) {
                return commandBaseBean.getMsgType();
            }
        }
        return "";
    }

    public static int getCommandType(IMessageWrapper messageWrapper) {
        IAttachmentBean command = getCommand(messageWrapper);
        // A wrapper holding a plain SDK attachment gets null from getCommandAttachment and null
        // from getCommand, and so returns MESSAGE_TYPE_UNDEF here.
        return command != null ? command.getType() : ChatConstant.MESSAGE_TYPE_UNDEF;

    }
}
