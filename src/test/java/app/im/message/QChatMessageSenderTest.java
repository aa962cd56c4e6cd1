/*
 * Checks that a QChat channel text from one member reaches another member's bound listener. The
 * star, both members and the channel are registered in QChatCloud before ChatService is bound, and
 * ChatRoomManagerTest's listener is reused with the channel id as its session id. Each IM login
 * switches the active account, and judy's login is what brings the message to the listener.
 */
package app.im.message;

import static org.junit.Assert.assertEquals;

import app.chat.panel.ResultCallback;
import app.im.message.ChatRoomManagerTest.RoomListener;

import cn.seltarel.im.ChatService;
import cn.seltarel.im.bean.IMExtension;
import cn.seltarel.im.bean.QChatMessageWrapper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.qchat.QChatCloud;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Star channel through the app's classes: ivan and judy belong to star 8001 with channel 8002; ChatService logs each
 * into QChat after the IM login, ivan sends a text with QChatMessageSender.sendTextMessage, and judy's channel
 * listener, bound to ChatService by ChatServiceConnector, gets it with ivan's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class QChatMessageSenderTest {

    private static void login(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token"));
    }

    @Test
    public void channelTextReachesOtherMember() {
        QChatCloud.addServerMember(8001L, "ivan", "Ivan", "");
        QChatCloud.addServerMember(8001L, "judy", "Judy", "");
        // Channel 8002 is created under star 8001, the star both members were just added to.
        QChatCloud.addChannel(8001L, 8002L, "lobby", null);
        // The listener follows the channel id, so the message must arrive tagged with channel
        // 8002.
        RoomListener listener = new RoomListener("8002");
        ChatService service = ChatRoomManagerTest.bindChatService(listener);
        try {
            login("ivan");
            List<QChatMessageWrapper> sent = new ArrayList<>();
            QChatMessageSender.sendTextMessage(8001L, 8002L, "hello channel", false, true,
                    new IMExtension(2L, "ivan", "Ivan", "", 1, 20), new ResultCallback<QChatMessageWrapper>() {
                        @Override
                        public void onSuccess(QChatMessageWrapper wrapper) {
                            sent.add(wrapper);
                        }

                        @Override
                        public void onFailed(int code) {
                        }
                    });
            assertEquals(1, sent.size());

            login("judy");
            assertEquals(1, listener.received.size());
            // Channel messages reach the shared listener as QChatMessageWrapper instances.
            QChatMessageWrapper got = (QChatMessageWrapper) listener.received.get(0);
            assertEquals("hello channel", got.getMessage().toString());
            assertEquals(8002L, got.getQChatChannelId());
            assertEquals("Ivan", got.getNickName());
        } finally {
            ChatServiceConnector.unbind(RuntimeEnvironment.getApplication(), listener);
            service.onDestroy();
            NIMClient.getService(AuthService.class).logout();
        }
    }
}
