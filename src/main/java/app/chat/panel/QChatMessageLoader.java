/*
 * Loads QChat channel history in pages of 20 for BaseChatController. loadMessages asks
 * QChatMessageSender.pullHistory for messages using the session's start and end ids and the given
 * time. The callback from createLoadCallback wraps each result page and adds it to the list, and
 * loadCallback stays null until createLoadCallback runs.
 */
package app.chat.panel;

import android.view.View;

import app.im.message.QChatMessageSender;
import app.util.Callback;
import app.util.FinishableEventSink;

import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.bean.QChatMessageWrapper;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * QChat消息加载
 */
public class QChatMessageLoader extends BaseChatController {
    public Callback<List<QChatMessage>> loadCallback;

    public QChatMessageLoader(SessionInfo sessionInfo, View viewHolder, FinishableEventSink eventSink) {
        super(sessionInfo, viewHolder, eventSink, "Q_CHAT");
    }

    @Override
    public void loadMessages(long time, MsgTypeEnum[] excludeMessageType) {
        // 20 is the page size that onSuccess compares against to decide whether more pages exist.
        QChatMessageSender.pullHistory(sessionInfo.getStartId(), sessionInfo.getEndId(), 0L, time, 20, loadCallback);
    }

    @Override
    public void createLoadCallback() {
        loadCallback = new Callback<List<QChatMessage>>() {
            @Override
            public void onStart() {
                loading = false;
            }

            @Override
            public void onSuccess(List<QChatMessage> messages) {
                loading = false;
                // An empty page ends paging and reports that nothing was added.
                if (messages.isEmpty()) {
                    hasMore = false;
                    onLoadFinished(false);
                } else {
                    // A short page, such as 12 messages, is still added but sets hasMore to false.
                    // A full page of 20 leaves hasMore as it was.
                    if (messages.size() < 20) {
                        hasMore = false;
                    }
                    // The first message of the page is stored as anchorMessage.
                    anchorMessage = messages.get(0);
                    List<IMessageWrapper> wrappers = new ArrayList<>();
                    for (QChatMessage message : messages) {
                        QChatMessageWrapper qChatMessageWrapper = new QChatMessageWrapper(message);
                        // Each wrapper's time flag is updated before the page is added.
                        updateTimeFlag(qChatMessageWrapper);
                        wrappers.add(qChatMessageWrapper);
                    }
                    addMessages(wrappers);
                    onLoadFinished(true);
                }
            }
        };
    }

    @Override
    public void release() {

    }
}
