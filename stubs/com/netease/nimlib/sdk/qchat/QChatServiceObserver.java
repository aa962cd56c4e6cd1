// Stand-in for the NetEase IM SDK's QChatServiceObserver: registration of the QChat observers.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;

import java.util.List;

public class QChatServiceObserver {

    public void observeReceiveMessage(Observer<List<QChatMessage>> observer, boolean register) {
        ImCloud.observe("qchatReceiveMessage", observer, register);
    }
}
