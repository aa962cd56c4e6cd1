/*
 * Turns the reply to a paged query for banned server members into a result for the caller. A
 * failed reply is passed on with a null result. A successful one is cast to its response type, and
 * its more-pages flag, next-page timetag and member list are wrapped together in one result
 * object.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.core.response.Response;
import com.netease.nimlib.qchat.response.GetBannedServerMembersByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetBannedServerMembersByPageResult;

public class GetBannedServerMembersByPageHandler extends QChatBaseHandler {
    @Override
    public void onResponse(Response response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }
        // The cast only works when the reply is of this response type; a different type would
        // throw ClassCastException here.
        GetBannedServerMembersByPageResponse qChatGetBannedServerMembersByPageResponse = (GetBannedServerMembersByPageResponse) response;
        notifyResult(response, new QChatGetBannedServerMembersByPageResult(qChatGetBannedServerMembersByPageResponse.hasMore(), qChatGetBannedServerMembersByPageResponse.getNextTimetag(), qChatGetBannedServerMembersByPageResponse.getBannedServerMembers()));
    }
}
