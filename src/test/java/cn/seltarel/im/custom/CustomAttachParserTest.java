/*
 * Runs a gift command end to end through the IM SDK. The app's parser is registered and an
 * observer collects incoming messages. One account then sends a custom message carrying a
 * CommandAttachment, and afterwards the recipient account signs in. The received attachment is
 * read back through CommandAttachmentUtil, and its type, name, count and description text are
 * checked. The observer and the login are undone in finally, so later tests start without them.
 */
package cn.seltarel.im.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import cn.seltarel.im.bean.keep.GiftBean;
import cn.seltarel.im.custom.command.GiftAttachment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A gift command that alice sends as a custom message reaches bob's observer, packed by the app's CommandAttachment
 * and unpacked by the app's CustomAttachParser into a GiftAttachment.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomAttachParserTest {

    @Test
    public void giftCommandReachesOtherAccountParsed() {
        NIMClient.init(RuntimeEnvironment.getApplication(), null, new SDKOptions());
        // Registered as ImSdkManager registers it.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        List<IMMessage> received = new ArrayList<>();
        // Every batch handed to the observer is appended, so the size check counts all delivered
        // messages.
        Observer<List<IMMessage>> observer = received::addAll;
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, true);
        try {
            GiftBean gift = new GiftBean();
            gift.setName("Rose");
            gift.setGiftNum(3);
            GiftAttachment bean = new GiftAttachment();
            bean.gift = gift;
            CommandAttachment sent = new CommandAttachment(bean.getMsgType(), 0);
            sent.setData(bean);

            // Sign in as the sender, send, then sign in as the recipient; the assertions follow
            // with no wait, so delivery must happen within that second login.
            NIMClient.getService(AuthService.class).login(new LoginInfo("carol", "token"));
            NIMClient.getService(MsgService.class).sendMessage(
                    MessageBuilder.createCustomMessage("dave", SessionTypeEnum.P2P, "gift", sent), false);
            NIMClient.getService(AuthService.class).login(new LoginInfo("dave", "token"));

            assertEquals(1, received.size());
            assertEquals("carol", received.get(0).getFromAccount());
            assertTrue(received.get(0).getAttachment() instanceof CommandAttachment);
            CommandAttachment got = (CommandAttachment) received.get(0).getAttachment();
            // A different object shows that the parser rebuilt the attachment from its packed form
            // rather than passing it over by reference.
            assertNotSame(sent, got);
            GiftAttachment parsed = (GiftAttachment) CommandAttachmentUtil.getCommand(got);
            assertEquals(ChatConstant.MESSAGE_TYPE_CHAT_GIFT, parsed.getType());
            assertEquals("Rose", parsed.gift.getName());
            // The count set through setGiftNum is expected back through getSendNum after the round
            // trip.
            assertEquals(3, parsed.gift.getSendNum());
            assertEquals("[礼物] 送你3个“Rose”", got.getDesc(false).toString());
        } finally {
            NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(observer, false);
            NIMClient.getService(AuthService.class).logout();
        }
    }
}
