/*
 * Hands the caller the result of a paged channel-category query. On failure the result is null. On
 * success the response is read for whether more pages follow, the timetag to ask for the next page
 * from, and this page's categories, all wrapped in one result object.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.core.response.Response;
import com.netease.nimlib.qchat.response.QChatGetChannelCategoriesByPageResponse;
import com.netease.nimlib.sdk.qchat.result.QChatGetChannelCategoriesByPageResult;

public class GetChannelCategoriesByPageHandler extends QChatBaseHandler {
    @Override
    public void onResponse(Response response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }
        QChatGetChannelCategoriesByPageResponse qChatGetChannelCategoriesByPageResponse = (QChatGetChannelCategoriesByPageResponse) response;
        notifyResult(response, new QChatGetChannelCategoriesByPageResult(qChatGetChannelCategoriesByPageResponse.hasMore(), qChatGetChannelCategoriesByPageResponse.getNextTimetag(), qChatGetChannelCategoriesByPageResponse.getCategories()));
    }
}
