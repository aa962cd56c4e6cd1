package com.netease.nimlib.qchat.handler;

import com.netease.nimlib.core.LocalStore;
import com.netease.nimlib.core.response.Response;
import com.netease.nimlib.qchat.QChatNotifier;
import com.netease.nimlib.qchat.model.QChatDndConfig;
import com.netease.nimlib.qchat.response.QChatSyncDndConfigNotify;

public class DndPushConfigPushHandler extends QChatBaseHandler {
    @Override
    public void onResponse(Response response) {
        if (!response.isSuccess()) {
            return;
        }
        // A failed push is dropped silently, so neither the stored timetag nor the stored config
        // changes.
        QChatSyncDndConfigNotify qChatSyncDndConfigNotify = (QChatSyncDndConfigNotify) response;
        // The timetag is saved before the empty-config check, so that check uses the timetag that
        // was stored before this push.
        boolean noStoredTimetag = LocalStore.getDndTimetag() == 0;
        LocalStore.saveDndTimetag(qChatSyncDndConfigNotify.getTimetag());
        QChatDndConfig config = qChatSyncDndConfigNotify.getConfig();
        // An empty config is ignored while the stored timetag is still 0
        if (noStoredTimetag && config.isEmptyConfig()) {
            return;
        }
        // Set before saving and notifying, so both get the config already marked as configured.
        config.setConfigured(true);
        LocalStore.saveDndConfig(config);
        QChatNotifier.notifyDndConfigChanged(config);
    }
}
