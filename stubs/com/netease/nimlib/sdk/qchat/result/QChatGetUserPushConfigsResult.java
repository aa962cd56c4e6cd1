// Stand-in for the NetEase IM SDK's QChatGetUserPushConfigsResult: push settings of the logged-in account.
package com.netease.nimlib.sdk.qchat.result;

import com.netease.nimlib.sdk.qchat.model.QChatUserPushConfig;

import java.util.List;

public class QChatGetUserPushConfigsResult {

    private final List<QChatUserPushConfig> userPushConfigs;

    public QChatGetUserPushConfigsResult(List<QChatUserPushConfig> userPushConfigs) {
        this.userPushConfigs = userPushConfigs;
    }

    public List<QChatUserPushConfig> getUserPushConfigs() {
        return userPushConfigs;
    }
}
