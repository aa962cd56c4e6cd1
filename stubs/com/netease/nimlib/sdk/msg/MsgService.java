// Stand-in for the NetEase IM SDK's MsgService: one-to-one messages, history, recent contacts, unread counts and
// read receipts, kept in this process. Each account has its own store (its copy of each message and its recent
// list); what one account sends lands in the receiver's store and reaches the receiver's observers when it is
// logged in (ImCloud holds the delivery until then), and is copied to the app server's message callback.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.Result;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.IMMessageFilter;
import com.netease.nimlib.sdk.msg.model.MessageImpl;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RecentContactImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {

    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    /** One stored copy: local is the device's history, cloud the server's (roaming) history. */
    private static class Stored {
        final MessageImpl msg;
        boolean local;
        boolean cloud;

        Stored(MessageImpl msg) {
            this.msg = msg;
            this.local = msg.persisted();
            this.cloud = msg.kept();
        }
    }

    /** One account's store. */
    private static class Box {
        final List<Stored> messages = new ArrayList<>();
        final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
    }

    private static final Map<String, Box> boxes = new HashMap<>();
    private static MsgAttachmentParser parser;
    private static IMMessageFilter filter;
    private static String chattingAccount;
    private static SessionTypeEnum chattingType;

    private static synchronized Box box(String account) {
        Box box = boxes.get(account);
        if (box == null) {
            box = new Box();
            boxes.put(account, box);
        }
        return box;
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + ":" + sessionId;
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser attachmentParser) {
        parser = attachmentParser;
    }

    public void registerIMMessageFilter(IMMessageFilter messageFilter) {
        filter = messageFilter;
    }

    /** Incoming messages of this session do not count as unread while it is set. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        synchronized (MsgService.class) {
            chattingAccount = account;
            chattingType = sessionType;
        }
        String me = ImCloud.account();
        if (me != null && account != null && sessionType != null && sessionType != SessionTypeEnum.None) {
            RecentContactImpl recent;
            synchronized (MsgService.class) {
                recent = box(me).recents.get(key(account, sessionType));
                if (recent == null || recent.unreadCount == 0) {
                    return;
                }
                recent.unreadCount = 0;
            }
            ImCloud.emit("recentContact", Collections.singletonList((RecentContact) recent.copy()));
        }
    }

    /**
     * Sends a one-to-one message: the sender's copy is stored with status success, the receiver gets its own copy
     * (a custom attachment travels as its JSON and is rebuilt by the registered parser). Fails with 7101 when the
     * receiver has blacklisted the sender, and with 408 when nobody is logged in.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String me = ImCloud.account();
        if (me == null || !(message instanceof MessageImpl)) {
            return failSend(message, ResponseCode.RES_ETIMEOUT);
        }
        MessageImpl msg = (MessageImpl) message;
        String to = msg.sessionId;
        if (to == null || to.isEmpty()) {
            return failSend(message, ResponseCode.RES_EPARAM);
        }
        msg.fromAccount = me;
        msg.direct = MsgDirectionEnum.Out;
        msg.time = ImCloud.now();
        if (msg.attachment instanceof FileAttachment) {
            msg.attachStatus = AttachStatusEnum.transferred;
        }
        if (msg.sessionType == SessionTypeEnum.P2P && ImCloud.blacklist(to).contains(me)) {
            return failSend(message, ResponseCode.RES_IN_BLACK_LIST);
        }
        msg.status = MsgStatusEnum.success;
        final RecentContactImpl mine = store(me, unpacked(msg, false));
        ImCloud.emit("msgStatus", msg);
        if (mine != null) {
            ImCloud.emit("recentContact", Collections.singletonList((RecentContact) mine.copy()));
        }
        if (msg.sessionType == SessionTypeEnum.P2P && !to.equals(me)) {
            final MessageImpl theirs = unpacked(msg, true);
            theirs.sessionId = me;
            theirs.direct = MsgDirectionEnum.In;
            theirs.status = MsgStatusEnum.success;
            theirs.remoteRead = false;
            theirs.remoteExtension = ImCloud.viaJson(msg.remoteExtension);
            if (theirs.attachment instanceof FileAttachment) {
                theirs.attachStatus = AttachStatusEnum.def;
            }
            IMMessageFilter f = filter;
            final RecentContactImpl recent = f != null && f.shouldIgnore(theirs) ? null : store(to, theirs);
            ImCloud.deliverTo(to, () -> {
                ImCloud.emit("receiveMessage", Collections.singletonList((IMMessage) theirs.copy()));
                if (recent != null) {
                    ImCloud.emit("recentContact", Collections.singletonList((RecentContact) recent.copy()));
                }
            });
            ImCloud.toAppServer(me, to, msg.content);
        }
        return Result.ok(null);
    }

    /**
     * The backend's own send of a one-to-one custom message on behalf of from (the app's server sends a gift this
     * way): each side stores its copy (the attachment JSON parsed by the registered parser), and each side's
     * observers hear it on the main thread once that account is logged in, not on the app server's thread.
     */
    public static void serverSendCustom(String from, String to, String attachmentJson) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            MessageImpl msg = (MessageImpl) MessageBuilder.createCustomMessage(to, SessionTypeEnum.P2P, "",
                    parseAttachment(MsgTypeEnum.custom, attachmentJson));
            msg.fromAccount = from;
            msg.time = ImCloud.now();
            msg.status = MsgStatusEnum.success;
            final RecentContactImpl mine = store(from, msg);
            if (mine != null) {
                ImCloud.deliverTo(from, () -> ImCloud.emit("recentContact", Collections.singletonList((RecentContact) mine.copy())));
            }
            final MessageImpl theirs = msg.copy();
            theirs.attachment = parseAttachment(MsgTypeEnum.custom, attachmentJson);
            theirs.sessionId = from;
            theirs.direct = MsgDirectionEnum.In;
            final RecentContactImpl recent = store(to, theirs);
            ImCloud.deliverTo(to, () -> {
                ImCloud.emit("receiveMessage", Collections.singletonList((IMMessage) theirs.copy()));
                if (recent != null) {
                    ImCloud.emit("recentContact", Collections.singletonList((RecentContact) recent.copy()));
                }
            });
        });
    }

    private static Result<Void> failSend(IMMessage message, int code) {
        if (message != null) {
            message.setStatus(MsgStatusEnum.fail);
            ImCloud.emit("msgStatus", message);
        }
        return Result.failed(code);
    }

    /** A copy of msg as stored; a custom attachment is packed to JSON and parsed back, as it is sent and stored. */
    private static MessageImpl unpacked(MessageImpl msg, boolean send) {
        MessageImpl copy = msg.copy();
        copy.attachment = transfer(msg, send);
        return copy;
    }

    /** The message's attachment after it crossed the cloud: a custom one goes through its JSON and the registered parser. */
    public static MsgAttachment transfer(IMMessage msg, boolean send) {
        MsgAttachment attachment = msg.getAttachment();
        if (msg.getMsgType() == MsgTypeEnum.custom && attachment != null && parser != null) {
            return parseAttachment(MsgTypeEnum.custom, attachment.toJson(send));
        }
        return attachment;
    }

    /** Builds the attachment of a message of the given type from its JSON (custom ones through the registered parser). */
    public static MsgAttachment parseAttachment(MsgTypeEnum type, String json) {
        if (json == null) {
            return null;
        }
        if (type == MsgTypeEnum.custom) {
            MsgAttachmentParser p = parser;
            return p != null ? p.parse(json) : null;
        }
        FileAttachment attachment = type == MsgTypeEnum.image ? new ImageAttachment()
                : type == MsgTypeEnum.audio ? new AudioAttachment() : type == MsgTypeEnum.file ? new FileAttachment() : null;
        if (attachment != null) {
            try {
                attachment.load(new JSONObject(json));
            } catch (JSONException e) {
                return null;
            }
        }
        return attachment;
    }

    /** Adds msg to owner's store and updates owner's recent contact for its session; returns that contact. */
    private static synchronized RecentContactImpl store(String owner, MessageImpl msg) {
        Stored stored = new Stored(msg);
        if (!stored.local && !stored.cloud) {
            return null;
        }
        Box box = box(owner);
        box.messages.add(stored);
        String k = key(msg.sessionId, msg.sessionType);
        RecentContactImpl recent = box.recents.remove(k);
        if (recent == null) {
            recent = new RecentContactImpl(msg.sessionId, msg.sessionType);
        }
        box.recents.put(k, recent);
        recent.last = msg;
        boolean chatting = owner.equals(ImCloud.account()) && msg.sessionId.equals(chattingAccount)
                && msg.sessionType == chattingType;
        boolean counts = msg.config == null || msg.config.enableUnreadCount;
        if (msg.direct == MsgDirectionEnum.In && counts && !chatting) {
            recent.unreadCount++;
        }
        return recent;
    }

    private static synchronized Stored find(String owner, String uuid) {
        for (Stored s : box(owner).messages) {
            if (s.msg.uuid.equals(uuid)) {
                return s;
            }
        }
        return null;
    }

    /** Writes the message's status, attachment status and local extension to the stored copy. */
    public InvocationFuture<Void> updateIMMessageStatus(IMMessage message) {
        String me = ImCloud.account();
        if (me == null || message == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        synchronized (MsgService.class) {
            Stored s = find(me, message.getUuid());
            if (s == null) {
                return Result.failed(ResponseCode.RES_EPARAM);
            }
            s.msg.status = message.getStatus();
            s.msg.attachStatus = message.getAttachStatus();
            s.msg.localExtension = message.getLocalExtension();
        }
        return Result.ok(null);
    }

    /** Messages of the anchor's session before (QUERY_OLD) or after it; newest first unless asc. */
    public List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return query(anchor, direction, limit, asc, false, false);
    }

    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return Result.ok(queryMessageListExBlock(anchor, direction, limit, asc));
    }

    /** The cloud history before the anchor, newest first; persist also keeps the result in local history. */
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        if (ImCloud.account() == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        return Result.ok(query(anchor, QueryDirectionEnum.QUERY_OLD, limit, false, true, persist));
    }

    private static synchronized List<IMMessage> query(IMMessage anchor, QueryDirectionEnum direction, int limit,
                                                      boolean asc, boolean cloud, boolean persist) {
        List<IMMessage> result = new ArrayList<>();
        String me = ImCloud.account();
        if (me == null || anchor == null) {
            return result;
        }
        boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        List<Stored> all = box(me).messages;
        List<Stored> picked = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            Stored s = all.get(old ? all.size() - 1 - i : i);
            boolean seen = cloud ? s.cloud : s.local;
            if (!seen || !s.msg.sessionId.equals(anchor.getSessionId()) || s.msg.sessionType != anchor.getSessionType()
                    || s.msg.uuid.equals(anchor.getUuid())) {
                continue;
            }
            if (old ? s.msg.time > anchor.getTime() : s.msg.time < anchor.getTime()) {
                continue;
            }
            picked.add(s);
            if (picked.size() >= limit) {
                break;
            }
        }
        for (Stored s : picked) {
            if (persist) {
                s.local = true;
            }
            result.add(s.msg.copy());
        }
        // picked runs away from the anchor: newest first for QUERY_OLD, oldest first for QUERY_NEW
        if (asc == old) {
            Collections.reverse(result);
        }
        return result;
    }

    /** The newest message of the session in local history, or null. */
    public IMMessage queryLastMessage(String account, SessionTypeEnum sessionType) {
        String me = ImCloud.account();
        if (me == null) {
            return null;
        }
        synchronized (MsgService.class) {
            List<Stored> all = box(me).messages;
            for (int i = all.size() - 1; i >= 0; i--) {
                Stored s = all.get(i);
                if (s.local && s.msg.sessionId.equals(account) && s.msg.sessionType == sessionType) {
                    return s.msg.copy();
                }
            }
        }
        return null;
    }

    /** Deletes the message from local history. */
    public void deleteChattingHistory(IMMessage message) {
        String me = ImCloud.account();
        if (me == null || message == null) {
            return;
        }
        synchronized (MsgService.class) {
            Stored s = find(me, message.getUuid());
            if (s != null) {
                s.local = false;
            }
        }
    }

    /** Deletes the one-to-one session's cloud history; sync is accepted and has no other effect here. */
    public void clearServerHistory(String sessionId, boolean sync) {
        String me = ImCloud.account();
        if (me == null) {
            return;
        }
        synchronized (MsgService.class) {
            for (Stored s : box(me).messages) {
                if (s.msg.sessionId.equals(sessionId) && s.msg.sessionType == SessionTypeEnum.P2P) {
                    s.cloud = false;
                }
            }
        }
    }

    /** All recent contacts, newest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return queryRecentContacts(Integer.MAX_VALUE);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts(int limit) {
        return queryRecentContacts(null, QueryDirectionEnum.QUERY_OLD, limit);
    }

    /** Up to limit recent contacts older (QUERY_OLD) or newer than anchor (all when anchor is null), newest first. */
    public InvocationFuture<List<RecentContact>> queryRecentContacts(RecentContact anchor, QueryDirectionEnum direction, int limit) {
        String me = ImCloud.account();
        if (me == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<RecentContact> result = new ArrayList<>();
        synchronized (MsgService.class) {
            List<RecentContactImpl> all = new ArrayList<>(box(me).recents.values());
            Collections.sort(all, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            for (RecentContactImpl r : all) {
                if (anchor != null && (direction == QueryDirectionEnum.QUERY_OLD
                        ? r.getTime() >= anchor.getTime() : r.getTime() <= anchor.getTime())) {
                    continue;
                }
                if (result.size() >= limit) {
                    break;
                }
                result.add(r.copy());
            }
        }
        return Result.ok(result);
    }

    /** Saves the contact's tag and extension. */
    public void updateRecent(RecentContact recent) {
        String me = ImCloud.account();
        if (me == null || recent == null) {
            return;
        }
        synchronized (MsgService.class) {
            RecentContactImpl stored = box(me).recents.get(key(recent.getContactId(), recent.getSessionType()));
            if (stored != null) {
                stored.tag = recent.getTag();
                stored.extension = recent.getExtension();
            }
        }
    }

    /** Removes the session from the recent list and tells the recent-contact-deleted observers. */
    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        String me = ImCloud.account();
        if (me == null) {
            return;
        }
        RecentContactImpl removed;
        synchronized (MsgService.class) {
            removed = box(me).recents.remove(key(account, sessionType));
        }
        if (removed != null) {
            ImCloud.emit("recentContactDeleted", removed.copy());
        }
    }

    public int getTotalUnreadCount() {
        String me = ImCloud.account();
        int total = 0;
        if (me == null) {
            return total;
        }
        synchronized (MsgService.class) {
            for (RecentContactImpl r : box(me).recents.values()) {
                total += r.unreadCount;
            }
        }
        return total;
    }

    /**
     * Tells the other side of a one-to-one session that the logged-in account has read up to message: its sent
     * messages up to that time become remotely read, and its receipt observers get a MessageReceipt.
     */
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        final String me = ImCloud.account();
        if (me == null || sessionId == null || message == null) {
            return Result.failed(ResponseCode.RES_EPARAM);
        }
        final long time = message.getTime();
        synchronized (MsgService.class) {
            for (Stored s : box(sessionId).messages) {
                if (s.msg.sessionId.equals(me) && s.msg.sessionType == SessionTypeEnum.P2P
                        && s.msg.direct == MsgDirectionEnum.Out && s.msg.time <= time) {
                    s.msg.remoteRead = true;
                }
            }
        }
        ImCloud.deliverTo(sessionId, () -> ImCloud.emit("messageReceipt",
                Collections.singletonList(new MessageReceipt(me, time))));
        return Result.ok(null);
    }

    /**
     * Fetches a received file: in this process the sender's file is the cloud copy, so the download succeeds when
     * that file exists. Progress and status observers are told, and the stored copy keeps the new status.
     */
    public AbortableFuture<Void> downloadAttachment(IMMessage message, boolean thumb) {
        if (message == null || !(message.getAttachment() instanceof FileAttachment)) {
            return Result.failed(ResponseCode.RES_EPARAM);
        }
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        File file = attachment.getPath() == null ? null : new File(attachment.getPath());
        boolean ok = file != null && file.exists();
        message.setAttachStatus(ok ? AttachStatusEnum.transferred : AttachStatusEnum.fail);
        updateIMMessageStatus(message);
        if (ok) {
            ImCloud.emit("attachmentProgress", new AttachmentProgress(message.getUuid(), file.length(), file.length()));
        }
        ImCloud.emit("msgStatus", message);
        return ok ? Result.ok(null) : Result.failed(ResponseCode.RES_ETIMEOUT);
    }
}
