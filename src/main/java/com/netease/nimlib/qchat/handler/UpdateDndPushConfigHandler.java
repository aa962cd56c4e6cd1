/*
 * Finishes a do-not-disturb update after a successful reply: the config that was sent in the
 * request is marked configured, saved locally, and then the caller is told. A failed reply saves
 * nothing and only passes the failure on.
 */
package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.core.LocalStore;
import com.netease.nimlib.core.response.Response;
import com.netease.nimlib.qchat.model.QChatDndConfig;
import com.netease.nimlib.qchat.request.QChatUpdateDndPushConfigRequest;

public class UpdateDndPushConfigHandler extends QChatBaseHandler {
    @Override
    public void onResponse(Response response) {
        if (!response.isSuccess()) {
            notifyResult(response, null);
            return;
        }
        QChatDndConfig config = ((QChatUpdateDndPushConfigRequest) getRequest(response)).getConfig();
        config.setConfigured(true);
        // Saving happens before the caller is notified, so the stored config is already updated
        // when the caller hears of success.
        LocalStore.saveDndConfig(config);
        notifyResult(response, null);
    }
}
