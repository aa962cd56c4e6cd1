// Stand-in for the NetEase IM SDK's QChatAddMembersToServerRoleResult: which accounts the role change applied to and which it did not.
package com.netease.nimlib.sdk.qchat.result;

import java.util.List;

public class QChatAddMembersToServerRoleResult {

    private final List<String> successAccids;
    private final List<String> failedAccids;

    public QChatAddMembersToServerRoleResult(List<String> successAccids, List<String> failedAccids) {
        this.successAccids = successAccids;
        this.failedAccids = failedAccids;
    }

    public List<String> getSuccessAccids() {
        return successAccids;
    }

    public List<String> getFailedAccids() {
        return failedAccids;
    }
}
