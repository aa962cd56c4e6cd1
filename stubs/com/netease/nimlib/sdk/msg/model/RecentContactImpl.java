// Part of the in-process stand-in for the NetEase IM SDK (not an SDK class): the record behind RecentContact.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

/**
 * Holds one recent-list conversation; getters derived from the last message give null, 0 or
 * MsgTypeEnum.undef while it is null, and copy shares the last message and the extension map with
 * the original.
 */
public class RecentContactImpl implements RecentContact {

    public final String contactId;
    public final SessionTypeEnum sessionType;
    public IMMessage last;
    public int unreadCount;
    public long tag;
    public Map<String, Object> extension;

    public RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** A snapshot handed to the app; changes to it are kept only through MsgService.updateRecent. */
    public RecentContactImpl copy() {
        RecentContactImpl r = new RecentContactImpl(contactId, sessionType);
        r.last = last;
        r.unreadCount = unreadCount;
        r.tag = tag;
        r.extension = extension;
        return r;
    }

    @Override public String getContactId() { return contactId; }
    @Override public String getFromAccount() { return last != null ? last.getFromAccount() : null; }
    @Override public SessionTypeEnum getSessionType() { return sessionType; }
    @Override public String getRecentMessageId() { return last != null ? last.getUuid() : null; }
    @Override public MsgTypeEnum getMsgType() { return last != null ? last.getMsgType() : MsgTypeEnum.undef; }
    @Override public MsgStatusEnum getMsgStatus() { return last != null ? last.getStatus() : null; }
    @Override public int getUnreadCount() { return unreadCount; }
    @Override public String getContent() { return last != null ? last.getContent() : null; }
    @Override public long getTime() { return last != null ? last.getTime() : 0; }
    @Override public MsgAttachment getAttachment() { return last != null ? last.getAttachment() : null; }
    @Override public long getTag() { return tag; }
    @Override public void setTag(long tag) { this.tag = tag; }
    @Override public Map<String, Object> getExtension() { return extension; }
    @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
}
