// Stand-in for the NetEase IM SDK's QChatService: the QChat (servers and channels) login, which rides on the IM
// login of this process.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.Result;
import com.netease.nimlib.sdk.qchat.param.QChatLoginParam;
import com.netease.nimlib.sdk.qchat.result.QChatLoginResult;

public class QChatService {

    private static String account;

    /** Succeeds for the account logged in to IM. */
    public InvocationFuture<QChatLoginResult> login(QChatLoginParam param) {
        String me = ImCloud.account();
        if (me == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        account = me;
        return Result.ok(new QChatLoginResult(me));
    }

    public void logout() {
        account = null;
    }

    /** The account logged in to QChat, or null (also once IM has logged out or switched account). */
    public static String account() {
        String a = account;
        return a != null && a.equals(ImCloud.account()) ? a : null;
    }
}
