/*
 * Base MessageListener for one chat session. It forwards send, receipt, attachment-progress, retry
 * and load-complete events to an attached BaseChatController and draft changes to the
 * ChatPanelCallback, and leaves the other events as empty hooks for subclasses. Either target may
 * be null; each forward checks first, so controller events that arrive before setController are
 * dropped. Subclasses must still supply at least canStartRecord, onFileDownloaded and
 * onMessageUpdated.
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

public abstract class BaseMessageListener implements MessageListener {
    public ChatPanelCallback inputCallback;
    public BaseChatController controller;
    /**
     * Set only by the constructor and returned by getSessionId.
     */
    public String sessionId;

    public BaseMessageListener(String sessionId, ChatPanelCallback inputCallback) {
        this.sessionId = sessionId;
        this.inputCallback = inputCallback;
    }

    /**
     * Until this is called, controller-bound events are ignored.
     */
    public void setController(BaseChatController controller) {
        this.controller = controller;
    }

    @Override
    public void onMessageSent(IMMessage message) {
        if (controller != null) {
            controller.onMessageSent(message);
        }
    }

    @Override
    public void onMessageReceipts(List<MessageReceipt> receipts) {
        if (controller != null) {
            controller.onMessageReceipts(receipts);
        }
    }

    @Override
    public void onInputChanged(String draft) {
        if (inputCallback != null) {
            inputCallback.setDraft(draft);
        }
    }

    @Override
    public void onReceiveMessage(IMessageWrapper message) {

    }

    @Override
    public void update(Observable o, Object arg) {

    }

    @Override
    public void setAdapter(MessageWrapperAdapter adapter) {

    }

    @Override
    public void onRecentContacts(List<RecentContact> contacts) {

    }

    @Override
    public void onRecentContact(RecentContact recentContact) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void onSessionStateChanged(String sessionId, boolean isMute) {

    }

    @Override
    public void onAttachmentProgress(AttachmentProgress progress) {
        if (controller != null) {
            controller.onAttachmentProgress(progress);
        }
    }

    @Override
    public void onMessageRetry(IMMessage message) {
        if (controller != null) {
            controller.onMessageRetry(message);
        }
    }

    @Override
    public void onLoadComplete(boolean hasMore) {
        if (controller != null) {
            controller.onLoadComplete(hasMore);
        }
    }

    @Override
    public void onAudioRecorded(File audioFile, long duration) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void clearMessages() {

    }
}
