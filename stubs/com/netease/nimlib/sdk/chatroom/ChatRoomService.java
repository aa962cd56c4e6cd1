// Stand-in for the NetEase IM SDK's ChatRoomService: chat rooms kept in this process. A room holds its members
// (with the profile each gave on entering), its message history and its queue (key/value items the app uses for
// seats). Messages and notifications reach every member in the room; a member other than the logged-in account
// gets them when it logs in (ImCloud holds them). The app gives no member a role, so every member is a guest.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.Result;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageImpl;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomService {

    private static class Room {
        final String id;
        final List<ChatRoomMessageImpl> history = new ArrayList<>();
        final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
        final Map<String, String> queue = new LinkedHashMap<>();

        Room(String id) {
            this.id = id;
        }

        int online() {
            int count = 0;
            for (ChatRoomMember m : members.values()) {
                if (m.online) {
                    count++;
                }
            }
            return count;
        }
    }

    private static final Map<String, Room> rooms = new HashMap<>();

    private static synchronized Room room(String roomId) {
        Room room = rooms.get(roomId);
        if (room == null) {
            room = new Room(roomId);
            rooms.put(roomId, room);
        }
        return room;
    }

    /** The logged-in account's member record when it is in the room, else null. */
    private static synchronized ChatRoomMember me(Room room) {
        String me = ImCloud.account();
        ChatRoomMember member = me == null ? null : room.members.get(me);
        return member != null && member.online ? member : null;
    }

    /** Enters the room as the logged-in account; the members get a member-in notification. */
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        String me = ImCloud.account();
        if (me == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        if (data == null || data.getRoomId() == null || data.getRoomId().isEmpty()) {
            return Result.failed(ResponseCode.RES_EPARAM);
        }
        Room room = room(data.getRoomId());
        ChatRoomMember copy;
        ChatRoomInfo info;
        synchronized (ChatRoomService.class) {
            ChatRoomMember member = room.members.get(me);
            if (member == null) {
                member = new ChatRoomMember();
                member.roomId = room.id;
                member.account = me;
                room.members.put(me, member);
            }
            member.nick = data.getNick();
            member.avatar = data.getAvatar();
            member.extension = ImCloud.viaJson(data.getExtension());
            member.enterTime = ImCloud.now();
            member.online = true;
            copy = member.copy();
            info = new ChatRoomInfo(room.id, room.online());
        }
        ImCloud.emit("chatRoomStatus", new ChatRoomStatusChangeData(room.id, StatusCode.LOGINED));
        notifyMembers(room, new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberIn, me,
                Collections.singletonList(me), null));
        return Result.ok(new EnterChatRoomResultData(room.id, info, copy));
    }

    /** Leaves the room; the members still in it get a member-exit notification. */
    public void exitChatRoom(String roomId) {
        Room room = room(roomId);
        String me;
        synchronized (ChatRoomService.class) {
            ChatRoomMember member = me(room);
            if (member == null) {
                return;
            }
            member.online = false;
            me = member.account;
        }
        notifyMembers(room, new ChatRoomNotificationAttachment(NotificationType.ChatRoomMemberExit, me,
                Collections.singletonList(me), null));
    }

    /** Sends to everyone else in the room and keeps the message in the room history unless it skips history. */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        if (!(message instanceof ChatRoomMessageImpl) || message.getSessionId() == null) {
            return Result.failed(ResponseCode.RES_EPARAM);
        }
        ChatRoomMessageImpl msg = (ChatRoomMessageImpl) message;
        Room room = room(msg.sessionId);
        List<String> others = new ArrayList<>();
        synchronized (ChatRoomService.class) {
            ChatRoomMember member = me(room);
            if (member == null) {
                msg.status = MsgStatusEnum.fail;
                return Result.failed(ResponseCode.RES_ENONEXIST);
            }
            msg.fromAccount = member.account;
            msg.fromNick = member.nick;
            msg.direct = MsgDirectionEnum.Out;
            msg.status = MsgStatusEnum.success;
            msg.time = ImCloud.now();
            msg.chatRoomExtension = new ChatRoomMessageExtension(member.nick, member.avatar, member.extension);
            ChatRoomMessageImpl stored = received(msg, true);
            if (msg.chatRoomConfig == null || !msg.chatRoomConfig.skipHistory) {
                room.history.add(stored);
            }
            for (ChatRoomMember m : room.members.values()) {
                if (m.online && !m.account.equals(member.account)) {
                    others.add(m.account);
                }
            }
        }
        for (String account : others) {
            deliver(account, received(msg, true));
        }
        return Result.ok(null);
    }

    /** The message as a member receives it: its attachment and extension come through the cloud as JSON. */
    private static ChatRoomMessageImpl received(ChatRoomMessageImpl msg, boolean send) {
        ChatRoomMessageImpl copy = msg.copy();
        copy.direct = MsgDirectionEnum.In;
        copy.attachment = MsgService.transfer(msg, send);
        copy.remoteExtension = ImCloud.viaJson(msg.remoteExtension);
        return copy;
    }

    private static void deliver(String account, final ChatRoomMessageImpl msg) {
        ImCloud.deliverTo(account, () -> ImCloud.emit("chatRoomReceiveMessage",
                Collections.singletonList((ChatRoomMessage) msg)));
    }

    /** Sends a notification message to every member in the room. */
    private static void notifyMembers(Room room, MsgAttachment attachment) {
        List<String> targets = new ArrayList<>();
        synchronized (ChatRoomService.class) {
            for (ChatRoomMember m : room.members.values()) {
                if (m.online) {
                    targets.add(m.account);
                }
            }
        }
        long time = ImCloud.now();
        for (String account : targets) {
            ChatRoomMessageImpl msg = new ChatRoomMessageImpl();
            msg.sessionId = room.id;
            msg.msgType = MsgTypeEnum.notification;
            msg.direct = MsgDirectionEnum.In;
            msg.status = MsgStatusEnum.success;
            msg.time = time;
            msg.attachment = attachment;
            deliver(account, msg);
        }
    }

    /** Room history before startTime (0 means now), newest first. */
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
        return pullMessageHistoryExType(roomId, startTime, limit, QueryDirectionEnum.QUERY_OLD, null);
    }

    /** Room history of the given types (all types when null) before (QUERY_OLD) or after startTime, from startTime on. */
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistoryExType(String roomId, long startTime, int limit,
                                                                          QueryDirectionEnum direction, MsgTypeEnum[] types) {
        String me = ImCloud.account();
        if (me == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        boolean old = direction != QueryDirectionEnum.QUERY_NEW;
        long anchor = startTime > 0 ? startTime : (old ? Long.MAX_VALUE : 0);
        List<MsgTypeEnum> wanted = types == null ? null : Arrays.asList(types);
        List<ChatRoomMessage> result = new ArrayList<>();
        synchronized (ChatRoomService.class) {
            List<ChatRoomMessageImpl> history = room(roomId).history;
            for (int i = 0; i < history.size() && result.size() < limit; i++) {
                ChatRoomMessageImpl m = history.get(old ? history.size() - 1 - i : i);
                if ((old ? m.time >= anchor : m.time <= anchor) || (wanted != null && !wanted.contains(m.msgType))) {
                    continue;
                }
                ChatRoomMessageImpl copy = m.copy();
                copy.direct = me.equals(m.fromAccount) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
                result.add(copy);
            }
        }
        return Result.ok(result);
    }

    /** The member records of the given accounts that have entered the room. */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        List<ChatRoomMember> result = new ArrayList<>();
        synchronized (ChatRoomService.class) {
            Room room = room(roomId);
            for (String account : accounts) {
                ChatRoomMember m = room.members.get(account);
                if (m != null) {
                    result.add(m.copy());
                }
            }
        }
        return Result.ok(result);
    }

    /**
     * Members in the room now. ONLINE_NORMAL lists members with a role (none here); GUEST_ASC lists guests who
     * entered after time, oldest entry first.
     */
    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        List<ChatRoomMember> result = new ArrayList<>();
        if (type != MemberQueryType.GUEST_ASC) {
            return Result.ok(result);
        }
        synchronized (ChatRoomService.class) {
            List<ChatRoomMember> guests = new ArrayList<>();
            for (ChatRoomMember m : room(roomId).members.values()) {
                if (m.online && m.enterTime > time) {
                    guests.add(m.copy());
                }
            }
            Collections.sort(guests, (a, b) -> Long.compare(a.enterTime, b.enterTime));
            result.addAll(guests.subList(0, Math.min(limit, guests.size())));
        }
        return Result.ok(result);
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        synchronized (ChatRoomService.class) {
            return Result.ok(new ChatRoomInfo(roomId, room(roomId).online()));
        }
    }

    /** Updates the logged-in member's room profile; needNotify and notifyExtension send nothing here. */
    public InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify,
                                                   Map<String, Object> notifyExtension) {
        synchronized (ChatRoomService.class) {
            ChatRoomMember member = me(room(roomId));
            if (member == null || update == null) {
                return Result.failed(ResponseCode.RES_ENONEXIST);
            }
            if (update.getNick() != null) {
                member.nick = update.getNick();
            }
            if (update.getAvatar() != null) {
                member.avatar = update.getAvatar();
            }
            if (update.getExtension() != null) {
                member.extension = ImCloud.viaJson(update.getExtension());
            }
        }
        return Result.ok(null);
    }

    /** The room's queue items in the order they were first added. */
    public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        List<Entry<String, String>> result = new ArrayList<>();
        synchronized (ChatRoomService.class) {
            for (Map.Entry<String, String> e : room(roomId).queue.entrySet()) {
                result.add(new Entry<>(e.getKey(), e.getValue()));
            }
        }
        return Result.ok(result);
    }

    /** Sets one queue item; the members get a queue-change (OFFER) notification. */
    public InvocationFuture<Void> updateQueue(String roomId, String key, String value) {
        Room room = room(roomId);
        String me;
        synchronized (ChatRoomService.class) {
            ChatRoomMember member = me(room);
            if (member == null || key == null) {
                return Result.failed(ResponseCode.RES_ENONEXIST);
            }
            me = member.account;
            room.queue.put(key, value);
        }
        notifyMembers(room, new ChatRoomQueueChangeAttachment(me, ChatRoomQueueChangeType.OFFER, key, value, null, null));
        return Result.ok(null);
    }

    /** Sets several queue items; with needNotify the members get one BATCH_UPDATE notification. Returns no failed keys. */
    public InvocationFuture<List<String>> batchUpdateQueue(String roomId, List<Entry<String, String>> items,
                                                           boolean needNotify, Map<String, Object> notifyExtension) {
        Room room = room(roomId);
        String me;
        Map<String, String> changed = new LinkedHashMap<>();
        synchronized (ChatRoomService.class) {
            ChatRoomMember member = me(room);
            if (member == null || items == null) {
                return Result.failed(ResponseCode.RES_ENONEXIST);
            }
            me = member.account;
            for (Entry<String, String> item : items) {
                room.queue.put(item.key, item.value);
                changed.put(item.key, item.value);
            }
        }
        if (needNotify) {
            notifyMembers(room, new ChatRoomQueueChangeAttachment(me, ChatRoomQueueChangeType.BATCH_UPDATE, null, null,
                    changed, ImCloud.viaJson(notifyExtension)));
        }
        return Result.ok(new ArrayList<>());
    }

    /** The app server's write of a queue item (as the IM cloud's server API does, e.g. a seat): the members get an OFFER notification from no member. */
    public static void serverUpdateQueue(String roomId, String key, String value) {
        Room room = room(roomId);
        synchronized (ChatRoomService.class) {
            room.queue.put(key, value);
        }
        // the real service hands it to observers on the main thread, not on the app server's thread
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> notifyMembers(room,
                new ChatRoomQueueChangeAttachment("", ChatRoomQueueChangeType.OFFER, key, value, null, null)));
    }

    /** The app server's mute (or unmute) of a member in the room's chat: the members get a member-mute notification for it. */
    public static void serverMuteMember(String roomId, String account, boolean muted) {
        Room room = room(roomId);
        synchronized (ChatRoomService.class) {
            ChatRoomMember member = room.members.get(account);
            if (member != null) {
                member.muted = muted;
            }
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> notifyMembers(room,
                new ChatRoomNotificationAttachment(muted ? NotificationType.ChatRoomMemberMuteAdd
                        : NotificationType.ChatRoomMemberMuteRemove, "", Collections.singletonList(account), null)));
    }

    /** The app server's close of the room: the members get a room-closed notification and are no longer in it. */
    public static void serverCloseRoom(String roomId) {
        Room room = room(roomId);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            notifyMembers(room, new ChatRoomNotificationAttachment(NotificationType.ChatRoomClose, "",
                    new ArrayList<>(), null));
            synchronized (ChatRoomService.class) {
                for (ChatRoomMember m : room.members.values()) {
                    m.online = false;
                }
            }
        });
    }

    /** The app server's custom message to the room (as the IM cloud's server API sends one, e.g. a game command, JSON of msg_type and msg_data): kept in the history, every member in the room gets it on the main thread. */
    public static void serverSendCustom(String roomId, String json) {
        Room room = room(roomId);
        ChatRoomMessageImpl msg = new ChatRoomMessageImpl();
        msg.sessionId = room.id;
        msg.msgType = MsgTypeEnum.custom;
        msg.direct = MsgDirectionEnum.In;
        msg.status = MsgStatusEnum.success;
        msg.fromAccount = "";
        msg.time = ImCloud.now();
        msg.attachment = MsgService.parseAttachment(MsgTypeEnum.custom, json);
        List<String> targets = new ArrayList<>();
        synchronized (ChatRoomService.class) {
            room.history.add(msg);
            for (ChatRoomMember m : room.members.values()) {
                if (m.online) {
                    targets.add(m.account);
                }
            }
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (String account : targets) {
                ChatRoomMessageImpl copy = msg.copy();
                copy.attachment = MsgService.parseAttachment(MsgTypeEnum.custom, json);
                deliver(account, copy);
            }
        });
    }

    /** The app server's text into the room on a member's behalf (as the IM cloud's server API sends one): everyone in the room gets it. */
    public static void serverSendText(String roomId, String fromAccount, String text) {
        Room room = room(roomId);
        ChatRoomMessageImpl msg = (ChatRoomMessageImpl) ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        List<String> targets = new ArrayList<>();
        synchronized (ChatRoomService.class) {
            ChatRoomMember from = room.members.get(fromAccount);
            msg.fromAccount = fromAccount;
            msg.fromNick = from == null ? "" : from.nick;
            msg.status = MsgStatusEnum.success;
            msg.time = ImCloud.now();
            if (from != null) {
                msg.chatRoomExtension = new ChatRoomMessageExtension(from.nick, from.avatar, from.extension);
            }
            room.history.add(received(msg, true));
            for (ChatRoomMember m : room.members.values()) {
                if (m.online) {
                    targets.add(m.account);
                }
            }
        }
        // handed to observers on the main thread, as serverUpdateQueue does
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (String account : targets) {
                deliver(account, received(msg, true));
            }
        });
    }
}
