/*
 * Base MessageListener that forwards message sent, receipt, load-complete, attachment-progress and
 * retry events to a BaseChatController. It passes input changes to the panel callback as a draft.
 * All remaining interface methods are empty here, so a subclass overrides only the ones it needs.
 * Forwarding waits on setListener: until it is called, controller-bound events are dropped.
 */
package app.chat.panel;

import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.bean.MessageWrapperAdapter;

import app.chat.panel.callback.ChatPanelCallback;

import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.File;
import java.util.List;
import java.util.Observable;

public abstract class MessageListenerBase implements MessageListener {

    /**
     * Null until setListener; each forwarding method checks it and otherwise does nothing.
     */
    public BaseChatController listener;
    public Long sessionId;
    public ChatPanelCallback callback;

    /**
     * accountId is accepted but not kept.
     */
    public MessageListenerBase(Long accountId, Long sessionId, ChatPanelCallback callback) {
        this.sessionId = sessionId;
        this.callback = callback;
    }

    public void setListener(BaseChatController listener) {
        this.listener = listener;
    }

    @Override
    public void onMessageSent(IMMessage imMessage) {
        if (listener != null) {
            listener.onMessageSent(imMessage);
        }
    }

    @Override
    public void onMessageReceipts(List<MessageReceipt> receipts) {
        if (listener != null) {
            listener.onMessageReceipts(receipts);
        }
    }

    @Override
    public void onInputChanged(String s) {
        if (callback != null) {
            callback.setDraft(s);
        }
    }

    @Override
    public String getSessionId() {
        // The id is a boxed Long, so a null id comes back as the string "null".
        return String.valueOf(this.sessionId);
    }

    /**
     * A recorded audio file is ignored at this level.
     */
    @Override
    public void onAudioRecorded(File audioFile, long destId) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onLoadComplete(boolean hasMore) {
        if (listener != null) {
            listener.onLoadComplete(hasMore);
        }
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    @Override
    public void onSessionStateChanged(String sessionId, boolean isSending) {

    }

    @Override
    public void onAttachmentProgress(AttachmentProgress progress) {
        if (listener != null) {
            listener.onAttachmentProgress(progress);
        }
    }

    @Override
    public void onMessageRetry(IMMessage imMessage) {
        if (listener != null) {
            listener.onMessageRetry(imMessage);
        }
    }

    @Override
    public void onStop() {

    }

    /**
     * The adapter, incoming-message, recent-contact and clear hooks below are no-ops; a subclass
     * must override them to react.
     */
    @Override
    public void setAdapter(MessageWrapperAdapter adapter) {

    }

    @Override
    public void onReceiveMessage(IMessageWrapper msgWrapper) {

    }

    @Override
    public void onRecentContact(RecentContact contact) {

    }

    @Override
    public void onRecentContacts(List<RecentContact> contacts) {

    }

    @Override
    public void clearMessages() {

    }
}
