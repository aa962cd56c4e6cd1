/*
 * Follows a P2P message between two IM accounts through logins in turn: alice sends while bob is
 * not logged in, bob's login delivers it and marks it read, and after alice logs back in
 * MarkRecentReadTask tags her conversation with bob. A single receive observer, registered once,
 * sees every account's incoming messages, and it is removed in the finally block along with a
 * logout.
 */
package app.chat.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * IM stand-in: a text alice sends reaches bob when he logs in and is in his history; once bob has read it, the
 * app's MarkRecentReadTask tags alice's conversation with bob as read by the other side.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkRecentReadTaskTest {

    private static void login(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token"));
    }

    private static List<RecentContact> recentContacts() {
        List<RecentContact> result = new ArrayList<>();
        // The list is returned right after setCallback, so it only holds contacts if the callback
        // ran before that.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
                result.addAll(contacts);
            }
        });
        return result;
    }

    @Test
    public void textReachesOtherAccountAndReceiptMarksConversationRead() {
        NIMClient.init(RuntimeEnvironment.getApplication(), null, new SDKOptions());
        MsgService msgService = NIMClient.getService(MsgService.class);
        List<IMMessage> received = new ArrayList<>();
        // Every delivery, for whichever account is logged in, is appended to this list.
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        try {
            login("alice");
            msgService.sendMessage(MessageBuilder.createTextMessage("bob", SessionTypeEnum.P2P, "hi bob"), false);
            // Nothing is delivered while alice is the logged-in account.
            assertTrue(received.isEmpty());

            login("bob");
            assertEquals(1, received.size());
            assertEquals("alice", received.get(0).getFromAccount());
            assertEquals(MsgDirectionEnum.In, received.get(0).getDirect());
            List<IMMessage> history = msgService.queryMessageListExBlock(
                    MessageBuilder.createEmptyMessage("alice", SessionTypeEnum.P2P, System.currentTimeMillis()),
                    QueryDirectionEnum.QUERY_OLD, 20, false);
            assertEquals(1, history.size());
            assertEquals("hi bob", history.get(0).getContent());
            // The new message counts as unread until bob sends the receipt below.
            assertEquals(1, msgService.getTotalUnreadCount());
            msgService.sendMessageReceipt("alice", history.get(0));

            login("alice");
            RecentContact withBob = recentContacts().get(0);
            assertEquals("bob", withBob.getContactId());
            // After bob's receipt, alice's last message to bob reads as remote-read.
            assertTrue(msgService.queryLastMessage("bob", SessionTypeEnum.P2P).isRemoteRead());
            // doInBackground is called directly on the test thread rather than through execute.
            MarkRecentReadTask task = new MarkRecentReadTask(null);
            task.doInBackground(withBob);
            // After the task, the recent contact with bob carries tag 1.
            assertEquals(1L, recentContacts().get(0).getTag());
        } finally {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
            NIMClient.getService(AuthService.class).logout();
        }
    }
}
