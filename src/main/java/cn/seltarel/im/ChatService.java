/*
 * Runs as an Android service that subscribes to the NIM SDK's login, message, chat room, user info
 * and QChat observers in onCreate and drops the same subscriptions in onDestroy. Most events go
 * straight to one MessageDispatcher, which is also the binder handed to bound clients. Login
 * status changes become local broadcasts tagged with from=im. Broadcast messages and custom
 * notifications are parsed into attachments, and command attachments are posted on EventBus.
 * Observer fields are built when the object is constructed, so they already exist when onCreate
 * registers them.
 */
package cn.seltarel.im;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.CustomAttachParser;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.qchat.QChatServiceObserver;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.Logger;
import app.chat.panel.ActionCallback;
import app.chat.panel.ChatMessageHelper;
import app.im.message.ImSdkManager;
import app.im.message.MessageDispatcher;
import app.im.message.event.CommandEvent;
import app.im.message.event.ChatEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听云信IM事件并分发的后台服务
 */
public class ChatService extends Service {

    /**
     * Shared by all observers and returned from onBind, so MessageDispatcher must itself be an
     * IBinder; bound clients and SDK callbacks reach the same instance.
     */
    public MessageDispatcher imHandler;
    //解析自定义消息
    public CustomAttachParser attachParser = new CustomAttachParser();

    public ChatService() {
        // Assigned in the constructor; the observer lambdas read this field only when an event
        // fires, so its being set after the field initializers run is harmless.
        imHandler = new MessageDispatcher();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Subscribing here means events are dispatched from service creation onward, whether or
        // not any client has bound yet.
        registerObservers(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dispatcher's cache is cleared first, then the same observer instances are passed
        // with false so the SDK drops the subscriptions made in onCreate.
        imHandler.clearCache();
        registerObservers(false);
    }

    /*
    * 返回消息分发的binder对象
    */
    @Override
    public IBinder onBind(Intent intent) {
        // Every bind call receives the same dispatcher object rather than a new binder.
        return imHandler;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * ********************************* 事件注册 *********************************
     */
    public final void registerObservers(boolean register) {
        //在线状态
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, register);
        //多客户端登录
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(onlineClientsObserver, register);
        //登录同步完成通知
        NIMClient.getService(AuthServiceObserver.class).observeLoginSyncDataStatus(loginSyncObserver, register);
        //监听消息通知
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveMessageObserver, register);
        //消息状态变化
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(msgStatusObserver, register);
        //消息已读回执
        NIMClient.getService(MsgServiceObserve.class).observeMessageReceipt(messageReceiptObserver, register);
        //联系人变化
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
        //撤回消息通知
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(revokeMessageObserver, register);
        //消息附件上传/下载进度
        NIMClient.getService(MsgServiceObserve.class).observeAttachmentProgress(attachmentProgressObserver, register);
        //自定义系统通知
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
        //删除联系人
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(recentContactDeletedObserver, register);
        //广播消息
        NIMClient.getService(MsgServiceObserve.class).observeBroadcastMessage(broadcastObserver, register);
        //监听被踢
        NIMClient.getService(ChatRoomServiceObserver.class).observeKickOutEvent(kickOutObserver, register);
        //监听聊天室聊天消息
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(chatRoomMessageObserver, register);
        //监听好友或者陌生人资料变化
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoObserver, register);
        //监听频道消息
        NIMClient.getService(QChatServiceObserver.class).observeReceiveMessage(qchatMessageObserver, register);

        // This runs only for register calls, so when the IM session is logged out at that point
        // a login is started with no callback.
        if (register && ImSdkManager.isLoggedOut()) {
            ImSdkManager.loginIm((ActionCallback) null);
        }
    }


    /**
     * ********************************* 事件监听 *********************************
     */
    public Observer<RecentContact> recentContactDeletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            // A deleted contact goes through the single-contact dispatch path, and then
            // unread-count listeners are notified.
            imHandler.dispatchRecentContact(recentContact);
            ChatMessageHelper.notifyUnreadChanged();
        }
    };

    public Observer<BroadcastMessage> broadcastObserver = new Observer<BroadcastMessage>() {
        @Override
        public void onEvent(BroadcastMessage broadcastMessage) {
            Logger.debug("ChatService", "广播消息:" + broadcastMessage.getContent());
            // Without an application context nothing is parsed or posted.
            if (ChatService.this.getApplicationContext() == null) {
                return;
            }
            try {
                // Only a CommandAttachment result becomes a CommandEvent; any other attachment
                // type is dropped, and a parse exception is printed and swallowed.
                MsgAttachment msgAttachment = attachParser.parse(broadcastMessage.getContent());
                if (msgAttachment instanceof CommandAttachment) {
                    EventBus.getDefault().post(new CommandEvent((CommandAttachment) msgAttachment));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public Observer<List<OnlineClient>> onlineClientsObserver = new Observer<List<OnlineClient>>() {

        // Subscribed in registerObservers, but the list of other clients is not used.
        @Override
        public void onEvent(List<OnlineClient> onlineClients) {

        }
    };

    public Observer<LoginSyncStatus> loginSyncObserver = new Observer<LoginSyncStatus>() {

        // Sync progress is received but not acted on.
        @Override
        public void onEvent(LoginSyncStatus loginSyncStatus) {

        }
    };

    public Observer<StatusCode> onlineStatusObserver = statusCode -> {
        // A status that the SDK will not recover from by automatic login sends the local
        // status_logout broadcast.
        if (statusCode.wontAutoLogin()) {
            Logger.debug("ChatService", "IM被踢出");
            Context context = ChatService.this.getApplicationContext();
            Intent intent = new Intent("status_logout");
            intent.putExtra("from", "im");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        // Each transition to LOGINED sends status_logined and then starts a QChat login with no
        // callback, so QChat login follows every successful IM login.
        if (statusCode == StatusCode.LOGINED) {
            Context context = ChatService.this.getApplicationContext();
            Intent intent = new Intent("status_logined");
            intent.putExtra("from", "im");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            ImSdkManager.loginQChat((ActionCallback) null);
        }
    };

    /**
     * Batches are forwarded as received, with no filtering here.
     */
    public Observer<List<IMMessage>> receiveMessageObserver = imMessages -> {
        imHandler.dispatchMessages(imMessages);
    };

    public Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {

        @Override
        public void onEvent(IMMessage imMessage) {
            imHandler.dispatchMessageUpdate(imMessage);
        }
    };

    public Observer<AttachmentProgress> attachmentProgressObserver = attachmentProgress -> {
        imHandler.dispatchAttachmentProgress(attachmentProgress);
    };

    public Observer<List<MessageReceipt>> messageReceiptObserver = messageReceipts -> {
        imHandler.dispatchReceipts(messageReceipts);
    };

    public Observer<RevokeMsgNotification> revokeMessageObserver = revokeMsgNotification -> {
        imHandler.dispatchRevokeMessage(revokeMsgNotification);
    };


    public Observer<List<RecentContact>> recentContactObserver = recentContacts -> {
        imHandler.dispatchRecentContacts(recentContacts);
    };

    /**
     * Chat room kick-out events are subscribed to but have no handling.
     */
    public Observer<ChatRoomKickOutEvent> kickOutObserver = chatRoomKickOutEvent -> {
    };

    public Observer<List<ChatRoomMessage>> chatRoomMessageObserver = chatRoomMessages -> {
        imHandler.dispatchChatRoomMessages(chatRoomMessages);
    };

    public Observer<List<NimUserInfo>> userInfoObserver = userInfos -> {
        imHandler.updateUserInfo(userInfos);
    };

    public Observer<CustomNotification> customNotificationObserver = notification -> {
        notification.getFromAccount();
        Logger.debug("自定义通知", notification.getContent());
        if (ChatService.this.getApplicationContext() == null) {
            return;
        }
        try {
            MsgAttachment msgAttachment = attachParser.parse(notification.getContent());
            if (msgAttachment instanceof CommandAttachment) {
                // Unlike broadcast messages, which post CommandEvent, a command attachment from a
                // custom notification is posted as ChatEvent.
                EventBus.getDefault().post(new ChatEvent((CommandAttachment) msgAttachment));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    /**
     * Channel messages take their own dispatch path, separate from P2P and chat room messages.
     */
    public Observer<List<QChatMessage>> qchatMessageObserver = qChatMessages -> {
        imHandler.dispatchQChatMessages(qChatMessages);
    };
}
