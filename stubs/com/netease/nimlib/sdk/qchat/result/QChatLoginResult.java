// Stand-in for the NetEase IM SDK's QChatLoginResult: the outcome of a QChat login.
package com.netease.nimlib.sdk.qchat.result;

public class QChatLoginResult {

    private final String account;

    public QChatLoginResult(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
