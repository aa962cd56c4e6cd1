/*
 * The common base for chat-room attachments; it adds only the visible_uids list of user ids that
 * subclasses inherit.
 */
package cn.seltarel.im.custom.command;

import cn.seltarel.im.custom.IAttachmentBean;

import java.util.List;

public abstract class ChatRoomBaseAttachment implements IAttachmentBean {
    public List<Long> visible_uids;
}
