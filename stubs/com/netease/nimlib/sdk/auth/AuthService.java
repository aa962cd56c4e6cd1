// Stand-in for the NetEase IM SDK's AuthService: login and logout against the in-process cloud (ImCloud).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.Result;

public class AuthService {

    /** An account is needed; the in-process cloud takes any token. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
            return Result.failed(ResponseCode.RES_EPARAM);
        }
        ImCloud.login(info.getAccount());
        return Result.ok(info);
    }

    public void logout() {
        ImCloud.logout();
    }
}
