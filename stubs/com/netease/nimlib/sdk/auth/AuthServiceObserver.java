// Stand-in for the NetEase IM SDK's AuthServiceObserver: login status, other clients and login sync events.
// In this process no other client logs in, so the other-clients observer is only kept.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

import java.util.List;

public class AuthServiceObserver {

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        ImCloud.observe("onlineStatus", observer, register);
    }

    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        ImCloud.observe("otherClients", observer, register);
    }

    public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
        ImCloud.observe("loginSync", observer, register);
    }
}
