/*
 * Checks that a chat-room text sent by one member reaches another member's listener.
 * bindChatService starts ChatService and hooks a RoomListener to it through ChatServiceConnector;
 * enter joins a room with a user extension carrying the nick; logins switch the active account
 * between the two members. Only text messages are counted on arrival, and the finally block
 * unbinds the listener, destroys the service and logs out, in that order.
 */
package app.im.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Application;

import app.chat.panel.ActionCallback;
import app.chat.panel.SessionObserver;
import app.im.message.room.EnterCallback;
import app.im.message.room.EnterResult;

import cn.seltarel.im.ChatService;
import cn.seltarel.venus.BoundService;
import cn.seltarel.im.bean.IMExtension;
import cn.seltarel.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Chat room through the app's classes: gina and hank enter room 7001 with ChatRoomManager.enterRoom, gina sends a text
 * with ChatRoomManager.sendTextMessage, and hank's room listener, bound to ChatService by ChatServiceConnector, gets it
 * with gina's nick from her enter extension.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomManagerTest {

    /** A room listener as the chat-room screen binds one: it follows one session and keeps what arrives. */
    static class RoomListener implements SessionObserver {
        /**
         * Only messages for this session id are meant to reach this listener.
         */
        final String sessionId;
        final List<IMessageWrapper> received = new ArrayList<>();

        RoomListener(String sessionId) {
            this.sessionId = sessionId;
        }

        @Override public String getSessionId() { return sessionId; }
        @Override public void refresh() {}
        /**
         * Every other callback is ignored; only received messages are kept.
         */
        @Override public void onReceiveMessage(IMessageWrapper item) { received.add(item); }
        @Override public void onRecentContacts(List<RecentContact> contacts) {}
        @Override public void onRecentContact(RecentContact recentContact) {}
        @Override public void onMessageReceipts(List<MessageReceipt> messageReceipts) {}
        @Override public void update(Observable o, Object arg) {}
    }

    /** Starts ChatService and binds the listener to it through ChatServiceConnector. */
    static ChatService bindChatService(SessionObserver listener) {
        Application app = RuntimeEnvironment.getApplication();
        NIMClient.init(app, null, new SDKOptions());
        ChatService service = BoundService.bind(ChatService.class);
        ChatServiceConnector.bind(app, listener);
        // Idling the main looper runs any binding work posted there before the test goes on.
        shadowMainLooper().idle();
        return service;
    }

    private static void login(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token"));
    }

    private static boolean enter(String roomId, String nick) {
        Map<String, Object> extension = new HashMap<>();
        // The nick goes into the "user" extension that the receiving side later reads back as the
        // sender's nickname.
        extension.put("user", new IMExtension(1L, nick.toLowerCase(), nick, "", 1, 20).format2JSONObject());
        boolean[] entered = {false};
        ChatRoomManager.enterRoom(roomId, "", nick, extension, new EnterCallback() {
            @Override
            public void onSuccess(EnterResult result) {
                entered[0] = true;
            }

            @Override
            public void onFailed(int code) {
            }
        });
        // True only if onSuccess ran before enterRoom returned.
        return entered[0];
    }

    @Test
    public void roomTextReachesOtherMember() {
        RoomListener listener = new RoomListener("7001");
        ChatService service = bindChatService(listener);
        try {
            login("hank");
            assertTrue(enter("7001", "Hank"));
            login("gina");
            assertTrue(enter("7001", "Gina"));
            int[] sent = {0};
            ChatRoomManager.sendTextMessage("7001", "hello room", true, false, null, new ActionCallback() {
                @Override
                public void onSuccess() {
                    sent[0]++;
                }

                @Override
                public void onFailed(int code) {
                }
            });
            // The send callback must have run exactly once by the time the call returns.
            assertEquals(1, sent[0]);

            // Cleared so that only what arrives on hank's next login is checked.
            listener.received.clear();
            login("hank");
            List<IMessageWrapper> texts = new ArrayList<>();
            for (IMessageWrapper item : listener.received) {
                // Items that are not text are skipped, so only the one sent message is counted.
                if (item.getMessageType() == MsgTypeEnum.text.getValue()) {
                    texts.add(item);
                }
            }
            assertEquals(1, texts.size());
            assertEquals("hello room", texts.get(0).getMessage().toString());
            assertEquals("gina", texts.get(0).getContactId());
            // The nickname comes from gina's enter extension, not from her account name.
            assertEquals("Gina", texts.get(0).getNickName());
        } finally {
            ChatServiceConnector.unbind(RuntimeEnvironment.getApplication(), listener);
            service.onDestroy();
            NIMClient.getService(AuthService.class).logout();
        }
    }
}
