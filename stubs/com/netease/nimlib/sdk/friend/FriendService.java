// Stand-in for the NetEase IM SDK's FriendService: the logged-in account's blacklist, kept in ImCloud so that
// MsgService refuses messages from blacklisted accounts. The app adds no friends through the SDK, so no account
// is a friend here.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.Result;
import com.netease.nimlib.sdk.friend.model.Friend;

public class FriendService {

    public InvocationFuture<Void> addToBlackList(String account) {
        String me = ImCloud.account();
        if (me == null || account == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        synchronized (ImCloud.class) {
            ImCloud.blacklist(me).add(account);
        }
        return Result.ok(null);
    }

    public InvocationFuture<Void> removeFromBlackList(String account) {
        String me = ImCloud.account();
        if (me == null || account == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        synchronized (ImCloud.class) {
            ImCloud.blacklist(me).remove(account);
        }
        return Result.ok(null);
    }

    public boolean isInBlackList(String account) {
        String me = ImCloud.account();
        synchronized (ImCloud.class) {
            return me != null && ImCloud.blacklist(me).contains(account);
        }
    }

    public Friend getFriendByAccount(String account) {
        return null;
    }

    /** The accounts the logged-in account has blacklisted (a copy). */
    public java.util.List<String> getBlackList() {
        String me = ImCloud.account();
        synchronized (ImCloud.class) {
            return me == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(ImCloud.blacklist(me));
        }
    }
}
