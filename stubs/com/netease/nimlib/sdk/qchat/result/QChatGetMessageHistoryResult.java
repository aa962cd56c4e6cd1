// Stand-in for the NetEase IM SDK's QChatGetMessageHistoryResult: channel messages, newest first.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.List;

public class QChatGetMessageHistoryResult {

    private final List<QChatMessage> messages;

    public QChatGetMessageHistoryResult(List<QChatMessage> messages) {
        this.messages = messages;
    }

    public List<QChatMessage> getMessages() {
        return messages;
    }
}
