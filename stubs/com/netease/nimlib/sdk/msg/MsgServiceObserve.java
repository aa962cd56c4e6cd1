// Stand-in for the NetEase IM SDK's MsgServiceObserve: registration of the message observers. MsgService (and
// ImCloud's held deliveries) emit these events to the observers of the logged-in account's process.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.List;

/**
 * The SDK's MsgServiceObserve is an interface obtained from NIMClient.getService; this stub is a
 * concrete class, and each method only forwards to ImCloud.observe under a fixed event name.
 */
public class MsgServiceObserve {

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        ImCloud.observe("receiveMessage", observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        ImCloud.observe("msgStatus", observer, register);
    }

    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        ImCloud.observe("messageReceipt", observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        ImCloud.observe("recentContact", observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        ImCloud.observe("recentContactDeleted", observer, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        ImCloud.observe("revokeMessage", observer, register);
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        ImCloud.observe("attachmentProgress", observer, register);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        ImCloud.observe("customNotification", observer, register);
    }

    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        ImCloud.observe("broadcastMessage", observer, register);
    }
}
