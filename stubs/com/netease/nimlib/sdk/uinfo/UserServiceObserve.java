// Stand-in for the NetEase IM SDK's UserServiceObserve: profile changes of known accounts.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public class UserServiceObserve {

    public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
        ImCloud.observe("userInfoUpdate", observer, register);
    }
}
