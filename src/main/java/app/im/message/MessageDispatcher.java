/*
 * Fans message events from the SDK out to SessionObserver instances, serving as the binder that
 * ChatService hands to its clients. Observers with a session id sit in a concurrent map keyed by
 * that id, one per id, while observers without one go into a global list. Chat room and QChat
 * batches are grouped by id and wrapped before reaching session observers. IM messages reach both
 * kinds of observer and also trigger filtering, a user-info request and an unread-count
 * notification. Receipts reach every observer, recent contacts reach global ones, and sent
 * updates, progress and revokes reach session ones.
 */
package app.im.message;

import android.os.AsyncTask;
import android.os.Binder;
import android.text.TextUtils;

import cn.seltarel.im.bean.ChatRoomMessageWrapper;
import cn.seltarel.im.bean.IMMessageWrapper;
import cn.seltarel.im.bean.QChatMessageWrapper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import app.chat.panel.MarkRecentReadTask;
import app.chat.panel.MessageListener;
import app.chat.panel.SessionObserver;
import app.chat.panel.ChatMessageHelper;

import app.im.messagelist.TextHolder;

import app.im.message.contact.ContactExtraManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 *     desc  : 消息派发
 * </pre>
 */
public class MessageDispatcher extends Binder {

    // <sessionId, SessionObserver>
    public ConcurrentHashMap<String, SessionObserver> sessionListeners = new ConcurrentHashMap<>();
    // 全局监听器
    public List<SessionObserver> globalListeners = new ArrayList<>();

    /**
     * A null or empty session id makes the observer global, so it gets every IM message and
     * recent-contact change; otherwise it takes over the slot for that id.
     */
    public void addListener(SessionObserver observer) {
        String sessionId = observer.getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            addGlobalListener(observer);
        } else {
            addSessionListener(sessionId, observer);
        }
    }

    /**
     * The session entry is dropped by id only while this observer still holds it. The global list
     * loses one equal occurrence.
     */
    public void removeListener(SessionObserver observer) {
        String sessionId = observer.getSessionId();
        if (!TextUtils.isEmpty(sessionId)) {
            sessionListeners.remove(sessionId, observer);
        }
        globalListeners.remove(observer);
    }

    public void dispatchQChatMessages(List<QChatMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // These messages go only to session observers, so with none registered the batch is
        // dropped before any grouping.
        if (sessionListeners == null || sessionListeners.isEmpty()) {
            return;
        }
        // 拆分
        HashMap<String, ArrayList<QChatMessage>> messageMap = new HashMap<>();
        Iterator messageIterator = messages.iterator();
        while(messageIterator.hasNext()) {
            QChatMessage obj = (QChatMessage)messageIterator.next();
            if (obj != null) {
                // The channel id becomes a string to match the keys observers registered under;
                // channel 42 is looked up as "42".
                String key = String.valueOf(obj.getQChatChannelId());
                ArrayList value = null;
                if (!messageMap.containsKey(key)) {
                    value = new ArrayList();
                    messageMap.put(key, value);
                } else {
                    value = messageMap.get(key);
                }

                if (value != null) {
                    value.add(obj);
                }
            }
        }

        // The nested loops skip ids with no observer or a null one and return when the keys run
        // out; each remaining id's messages are delivered in list order, one new wrapper per
        // message.
        Iterator iterator = messageMap.keySet().iterator();
        while(true) {
            String key;
            do {
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    key = (String) iterator.next();
                } while(!sessionListeners.containsKey(key));
            } while(sessionListeners.get(key) == null);

            for (QChatMessage obj: messageMap.get(key)) {
                QChatMessageWrapper messageWrapper = new QChatMessageWrapper(obj);
                sessionListeners.get(key).onReceiveMessage(messageWrapper);
            }
        }
    }

    public void dispatchChatRoomMessages(List<ChatRoomMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        if (sessionListeners == null || sessionListeners.isEmpty()) {
            return;
        }
        // 拆分
        HashMap<String, ArrayList<ChatRoomMessage>> messageMap = new HashMap<>();
        for (ChatRoomMessage obj: messages) {
            if (obj != null) {
                // Grouping by getSessionId files chat room messages under the same keys that
                // session observers use.
                String key = obj.getSessionId();
                ArrayList value = null;
                if (messageMap.containsKey(key)) {
                    value = messageMap.get(key);
                } else {
                    value = new ArrayList();
                    messageMap.put(key, value);
                }
                if (value != null) {
                    value.add(obj);
                }
            }
        }
        // Same skip-and-deliver loop as in dispatchQChatMessages, keyed by session id.
        Iterator iterator = messageMap.keySet().iterator();
        while(true) {
            String sessionId;
            do {
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    sessionId = (String) iterator.next();
                } while(!sessionListeners.containsKey(sessionId));
            } while(sessionListeners.get(sessionId) == null);

            for (ChatRoomMessage obj: messageMap.get(sessionId)) {
                ChatRoomMessageWrapper messageWrapper = new ChatRoomMessageWrapper(obj);
                sessionListeners.get(sessionId).onReceiveMessage(messageWrapper);
            }
        }
    }

    public void dispatchRecentContact(RecentContact recentContact) {
        // Recent-contact changes go only to global observers; session observers never see them.
        if (globalListeners != null && !globalListeners.isEmpty()) {
            for (SessionObserver go: globalListeners) {
                go.onRecentContact(recentContact);
            }
        }
    }

    public void dispatchRecentContacts(final List<RecentContact> contacts) {
        // The array only sets the size for toArray. Global observers are notified from the
        // callback given to MarkRecentReadTask, which runs on the shared thread pool, not from
        // this method directly.
        RecentContact[] recentArray = new RecentContact[contacts.size()];
        new MarkRecentReadTask(object -> {
            for (SessionObserver listener : globalListeners) {
                listener.onRecentContacts(contacts);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, contacts.toArray(recentArray));
    }

    public void dispatchReceipts(List<MessageReceipt> receipts) {
        // Receipts go unfiltered to every session observer and every global observer, whatever
        // session they concern.
        for (SessionObserver so: sessionListeners.values()) {
            so.onMessageReceipts(receipts);
        }
        for (SessionObserver go: globalListeners) {
            go.onMessageReceipts(receipts);
        }
    }

    public void dispatchMessages(List<IMMessage> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // One wrapper per message is shared by all observers: every global observer gets it first,
        // then the observer registered under its session id, if any.
        for (IMMessage im: messages) {
            String sessionId = im.getSessionId();
            IMMessageWrapper messageWrapper = new IMMessageWrapper(im);

            if (globalListeners != null && !globalListeners.isEmpty()) {
                for (SessionObserver go: globalListeners) {
                    go.onReceiveMessage(messageWrapper);
                }
            }

            if (sessionListeners != null && !sessionListeners.isEmpty()) {
                SessionObserver observer = sessionListeners.get(sessionId);
                if (observer != null) {
                    observer.onReceiveMessage(messageWrapper);
                }
            }
        }

        //local message
        for (IMMessage im: messages) {
            // Filtering runs after delivery, so observers have already received messages that are
            // deleted here.
            if (MessageFilter.isFilteredMessage(null, im)) {
                // delete
                ChatMessageHelper.deleteMessage(im);
            }
        }

        // 请求会话对象
        List<String> accountList = new ArrayList<>();
        // Sender accounts are collected in message order, duplicates included, and requested in
        // one call.
        for (IMMessage im: messages) {
            accountList.add(im.getFromAccount());
        }
        if(accountList.size() > 0) {
            ContactExtraManager.requestUserInfo(accountList);
        }

        int lastIndex = messages.size() - 1;
        // The last message in the batch decides the TextHolder entry; with two messages lastIndex
        // is 1 and the second is used, and a filtered last message skips this step.
        IMMessage lastChatMessage = messages.get((lastIndex < 0? 0: lastIndex));
        if (!MessageFilter.isFilteredMessage(null, lastChatMessage)) {
            String sessionId = lastChatMessage.getSessionId();
            UserInfo userInfo = ContactExtraManager.getUserInfo(sessionId);
            // Falls back to an empty avatar when no user info is cached for the session id.
            String avatar = userInfo != null ? userInfo.getAvatar() : "";
            TextHolder.setTexts(sessionId, avatar);
        }

        // Runs once for every non-empty batch, whatever the filtering above decided.
        ChatMessageHelper.notifyUnreadChanged();
    }

    public void dispatchMessageUpdate(final IMMessage message) {
        Set<String> accounts = sessionListeners.keySet();
        if (accounts.isEmpty()) {
            return;
        }
        // Sent updates reach every session observer that is a MessageListener, not only the one
        // whose session the message belongs to.
        for (final String account: accounts) {
            SessionObserver observer = sessionListeners.get(account);
            if (observer instanceof MessageListener) {
                ((MessageListener) observer).onMessageSent(message);
            }
        }
    }

    public void dispatchAttachmentProgress(final AttachmentProgress progress) {
        Set<String> accounts = sessionListeners.keySet();
        if (accounts.isEmpty()) {
            return;
        }
        // Upload progress is spread the same way, to each session observer that is a
        // MessageListener.
        for (final String account: accounts) {
            SessionObserver observer = sessionListeners.get(account);
            if (observer instanceof MessageListener) {
                ((MessageListener) observer).onAttachmentProgress(progress);
            }
        }
    }

    public void dispatchRevokeMessage(RevokeMsgNotification notification) {
        if (notification == null) {
            return;
        }
        IMMessage message = notification.getMessage();
        if (message == null) {
            return;
        }
        Set<String> accounts = sessionListeners.keySet();
        if (accounts.isEmpty()) {
            return;
        }
        String sessionId = message.getSessionId();
        // Only the observer registered for the revoked message's session is told, through
        // onMessageRetry.
        if (sessionListeners.containsKey(sessionId)) {
            SessionObserver observer = sessionListeners.get(sessionId);
            if (observer instanceof MessageListener) {
                ((MessageListener) observer).onMessageRetry(message);
            }
        }
    }

    public void updateUserInfo(List<NimUserInfo> list) {
        // Null or empty lists are ignored, so ContactExtraManager sees only real updates.
        if (list != null && !list.isEmpty()) {
            ContactExtraManager.updateUserInfo(list);
        }
    }

    public void clearCache() {
        ContactExtraManager.clearCache();
    }

    public final void addSessionListener(String key, SessionObserver value) {
        // An observer already stored under this key gets refresh before it is replaced, so each
        // session id keeps one observer.
        if (sessionListeners.containsKey(key)) {
            SessionObserver observer = sessionListeners.get(key);
            if (observer != null) {
                observer.refresh();
            }
        }
        sessionListeners.put(key, value);
    }

    public final void addGlobalListener(SessionObserver value) {
        // Duplicates are allowed; an observer added twice receives each global event twice.
        globalListeners.add(value);
    }
}
