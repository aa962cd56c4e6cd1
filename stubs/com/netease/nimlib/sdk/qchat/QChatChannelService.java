// Stand-in for the NetEase IM SDK's QChatChannelService: a server's channels, read from QChatCloud.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.Result;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;
import com.netease.nimlib.sdk.qchat.param.QChatGetChannelsByPageParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelsByPageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, which asks the QChat cloud for the page, this stub reads the in-process
 * QChatCloud map under its class lock.
 */
public class QChatChannelService {

    /** Channels created before timeTag, in creation order. */
    public InvocationFuture<QChatGetChannelsByPageResult> getChannelsByPage(QChatGetChannelsByPageParam param) {
        if (QChatService.account() == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<QChatChannel> result = new ArrayList<>();
        synchronized (QChatCloud.class) {
            for (QChatChannel channel : QChatCloud.server(param.getServerId()).channels.values()) {
                if (result.size() < param.getLimit() && (param.getTimeTag() <= 0 || channel.createTime < param.getTimeTag())) {
                    result.add(channel);
                }
            }
        }
        return Result.ok(new QChatGetChannelsByPageResult(result));
    }
}
