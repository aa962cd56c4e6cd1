// Stand-in for the NetEase IM SDK's QChatServerService: server members and push settings, read from QChatCloud.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.Result;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import com.netease.nimlib.sdk.qchat.model.QChatUserPushConfig;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerMembersByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetUserServerPushConfigsParam;
import com.netease.nimlib.sdk.qchat.param.QChatSearchServerMemberByPageParam;
import com.netease.nimlib.sdk.qchat.param.QChatUpdateUserServerPushConfigParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerMembersByPageResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetUserPushConfigsResult;
import com.netease.nimlib.sdk.qchat.result.QChatSearchServerMemberByPageResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the SDK, which fetches members and push settings from the QChat cloud, this stub answers
 * from the in-process QChatCloud maps under the QChatCloud class lock. A push setting saved here
 * is kept only in this process.
 */
public class QChatServerService {

    /** Members who joined before timeTag, latest first. */
    public InvocationFuture<QChatGetServerMembersByPageResult> getServerMembersByPage(QChatGetServerMembersByPageParam param) {
        if (QChatService.account() == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<QChatServerMember> result = new ArrayList<>();
        synchronized (QChatCloud.class) {
            List<QChatServerMember> all = new ArrayList<>(QChatCloud.server(param.getServerId()).members.values());
            Collections.reverse(all);
            for (QChatServerMember m : all) {
                if (result.size() >= param.getLimit()) {
                    break;
                }
                if (param.getTimeTag() <= 0 || m.joinTime < param.getTimeTag()) {
                    result.add(m);
                }
            }
        }
        return Result.ok(new QChatGetServerMembersByPageResult(result));
    }

    /** Members whose nick or account contains the keyword. */
    public InvocationFuture<QChatSearchServerMemberByPageResult> searchServerMemberByPage(QChatSearchServerMemberByPageParam param) {
        if (QChatService.account() == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<QChatServerMember> result = new ArrayList<>();
        String keyword = param.getKeyword() == null ? "" : param.getKeyword();
        synchronized (QChatCloud.class) {
            for (QChatServerMember m : QChatCloud.server(param.getServerId()).members.values()) {
                if ((m.nick != null && m.nick.contains(keyword)) || m.accid.contains(keyword)) {
                    result.add(m);
                }
            }
        }
        return Result.ok(new QChatSearchServerMemberByPageResult(result));
    }

    /** The logged-in account's push setting of each server (ALL until it sets one). */
    public InvocationFuture<QChatGetUserPushConfigsResult> getUserServerPushConfigs(QChatGetUserServerPushConfigsParam param) {
        String me = QChatService.account();
        if (me == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<QChatUserPushConfig> result = new ArrayList<>();
        synchronized (QChatCloud.class) {
            for (Long serverId : param.getServerIds()) {
                QChatPushMsgType type = QChatCloud.server(serverId).pushConfigs.get(me);
                result.add(new QChatUserPushConfig(serverId, me, type != null ? type : QChatPushMsgType.ALL));
            }
        }
        return Result.ok(new QChatGetUserPushConfigsResult(result));
    }

    public InvocationFuture<Void> updateUserServerPushConfig(QChatUpdateUserServerPushConfigParam param) {
        String me = QChatService.account();
        if (me == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        synchronized (QChatCloud.class) {
            QChatCloud.server(param.getServerId()).pushConfigs.put(me, param.getPushMsgType());
        }
        return Result.ok(null);
    }
}
