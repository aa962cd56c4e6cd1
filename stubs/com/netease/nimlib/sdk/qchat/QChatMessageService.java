// Stand-in for the NetEase IM SDK's QChatMessageService: channel messages kept by QChatCloud. A message is stored in
// its channel's history and reaches every other member of the server (held by ImCloud until that account logs in).
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.Result;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatMarkMessageReadParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QChatMessageService {

    /** Sends as the account logged in to QChat, which must be a member of the server. */
    public InvocationFuture<QChatSendMessageResult> sendMessage(QChatSendMessageParam param) {
        String me = QChatService.account();
        if (me == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        if (QChatCloud.member(param.getServerId(), me) == null) {
            return Result.failed(ResponseCode.RES_ENONEXIST);
        }
        QChatMessageImpl msg = (QChatMessageImpl) param.toQChatMessage();
        msg.fromAccount = me;
        msg.time = ImCloud.now();
        // the attachment and extension cross the cloud as JSON
        msg.attachment = MsgService.parseAttachment(param.getType(), param.getAttach());
        msg.remoteExtension = ImCloud.viaJson(param.getExtension());
        List<String> others = new ArrayList<>();
        synchronized (QChatCloud.class) {
            QChatCloud.history(msg.serverId, msg.channelId).add(msg);
            for (String accid : QChatCloud.server(msg.serverId).members.keySet()) {
                if (!accid.equals(me)) {
                    others.add(accid);
                }
            }
        }
        for (String accid : others) {
            final QChatMessageImpl received = copy(msg);
            ImCloud.deliverTo(accid, () -> ImCloud.emit("qchatReceiveMessage",
                    Collections.singletonList((QChatMessage) received)));
        }
        return Result.ok(new QChatSendMessageResult(copy(msg)));
    }

    private static QChatMessageImpl copy(QChatMessageImpl msg) {
        QChatMessageImpl m = new QChatMessageImpl();
        m.serverId = msg.serverId;
        m.channelId = msg.channelId;
        m.uuid = msg.uuid;
        m.fromAccount = msg.fromAccount;
        m.msgType = msg.msgType;
        m.content = msg.content;
        m.time = msg.time;
        m.attachment = msg.attachment;
        m.remoteExtension = msg.remoteExtension;
        m.mentionedAll = msg.mentionedAll;
        m.mentionedAccids = msg.mentionedAccids;
        return m;
    }

    /** Channel messages from fromTime to toTime (0: now), newest first, for a member of the server. */
    public InvocationFuture<QChatGetMessageHistoryResult> getMessageHistory(QChatGetMessageHistoryParam param) {
        String me = QChatService.account();
        if (me == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        if (QChatCloud.member(param.getServerId(), me) == null) {
            return Result.failed(ResponseCode.RES_ENONEXIST);
        }
        long to = param.getToTime() > 0 ? param.getToTime() : Long.MAX_VALUE;
        List<QChatMessage> result = new ArrayList<>();
        synchronized (QChatCloud.class) {
            List<QChatMessageImpl> history = QChatCloud.history(param.getServerId(), param.getChannelId());
            for (int i = history.size() - 1; i >= 0 && result.size() < param.getLimit(); i--) {
                QChatMessageImpl m = history.get(i);
                if (m.time >= param.getFromTime() && m.time <= to) {
                    result.add(copy(m));
                }
            }
        }
        return Result.ok(new QChatGetMessageHistoryResult(result));
    }

    /** Records that the account logged in to QChat has read the channel up to the given time. */
    public InvocationFuture<Void> markMessageRead(QChatMarkMessageReadParam param) {
        String me = QChatService.account();
        if (me == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        synchronized (QChatCloud.class) {
            QChatCloud.server(param.getServerId()).readTimes.put(me + ":" + param.getChannelId(), param.getAckTimestamp());
        }
        return Result.ok(null);
    }
}
