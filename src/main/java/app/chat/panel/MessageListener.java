/*
 * Events a chat panel sends to its session logic: sends, attachment progress, finished audio
 * recordings, downloads, message updates, retries and paging. It also has the canStartRecord query
 * that AudioRecordPanel checks and hooks for input drafts and stopping.
 */
package app.chat.panel;

import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.bean.MessageWrapperAdapter;

import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public interface MessageListener extends SessionObserver {

    void setAdapter(MessageWrapperAdapter adapter);

    void onMessageSent(IMMessage message);

    void onAttachmentProgress(AttachmentProgress progress);

    void onAudioRecorded(File audioFile, long audioLength);

    void onFileDownloaded(File file, boolean isOriginal);

    void onMessageUpdated(String sessionId, IMessageWrapper message);

    void clearMessages();

    void onMessageRetry(IMMessage message);

    void onLoadComplete(boolean hasMore);

    /**
     * Asked on every press of the record button; false leaves the press unconsumed and nothing is
     * recorded.
     */
    boolean canStartRecord();

    void onInputChanged(String draft);

    void onStop();

    void onSessionStateChanged(String myName, boolean isMute);
}
