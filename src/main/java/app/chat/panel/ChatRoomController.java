/*
 * Loads chat-room history for a BaseChatController. loadMessages asks ChatRoomManager for up to 20
 * messages from the given anchor. The callback built by createLoadCallback wraps each message,
 * marks invite attachments with chatType 1, adds them through addMessages and reports whether more
 * remain. loadCallback is null until createLoadCallback runs, so that must happen before
 * loadMessages.
 */
package app.chat.panel;

import android.view.View;

import app.im.message.ChatRoomManager;
import app.util.Callback;
import app.util.FinishableEventSink;

import cn.seltarel.im.bean.ChatRoomMessageWrapper;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.LantaRenInviteAttachment;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomController extends BaseChatController {
    public Callback<List<ChatRoomMessage>> loadCallback;

    public ChatRoomController(SessionInfo sessionInfo, View actionBar, FinishableEventSink sink) {
        // The base controller receives the fixed tag CHAT_ROOM for this kind of session.
        super(sessionInfo, actionBar, sink, "CHAT_ROOM");
    }

    @Override
    public void onRelease() {}

    @Override
    public void loadMessages(long anchor, MsgTypeEnum[] msgTypeEnums) {
        // msgTypeEnums is ignored; chat-room history is fetched unfiltered in pages of 20.
        ChatRoomManager.pullHistory(sessionInfo.getSessionId(), anchor, 20, loadCallback);
    }

    @Override
    public void createLoadCallback() {
        loadCallback = new Callback<List<ChatRoomMessage>>() {
            @Override
            public void onStart() {
                loading = false;
            }

            @Override
            public void onSuccess(List<ChatRoomMessage> data) {
                loading = false;
                // An empty page ends paging: hasMore is cleared and the load reports false.
                if (data.isEmpty()) {
                    hasMore = false;
                    onLoadFinished(false);
                } else {
                    // The first message of the page becomes the anchor for the next request.
                    anchorMessage = data.get(0);
                    List<IMessageWrapper> messageWrappers = new ArrayList<>();

                    for (ChatRoomMessage message : data) {
                        ChatRoomMessageWrapper messageWrapper = new ChatRoomMessageWrapper(message);
                        IAttachmentBean attachment = CommandAttachmentUtil.getCommand(messageWrapper);
                        // Invite attachments found in this page get chatType 1 before the wrapper
                        // is added.
                        if (attachment instanceof LantaRenInviteAttachment) {
                            ((LantaRenInviteAttachment) attachment).chatType = 1;
                        }
                        messageWrappers.add(messageWrapper);
                    }

                    addMessages(messageWrappers);

                    onLoadFinished(true);
                }
            }
        };
    }
}
