// Stand-in for the NetEase IM SDK's ChatRoomMessageBuilder: builds the messages ChatRoomService sends.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageImpl;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.io.File;

public class ChatRoomMessageBuilder {

    private static ChatRoomMessageImpl create(String roomId, MsgTypeEnum type) {
        ChatRoomMessageImpl msg = new ChatRoomMessageImpl();
        msg.sessionId = roomId;
        msg.msgType = type;
        msg.time = System.currentTimeMillis();
        return msg;
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        ChatRoomMessageImpl msg = create(roomId, MsgTypeEnum.text);
        msg.content = text;
        return msg;
    }

    /**
     * Only the path and display name go into the attachment in this stub, while the SDK's builder
     * also takes the file's size and image dimensions from the file.
     */
    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        ChatRoomMessageImpl msg = create(roomId, MsgTypeEnum.image);
        ImageAttachment attachment = new ImageAttachment();
        attachment.setDisplayName(displayName);
        attachment.setPath(file.getPath());
        msg.attachment = attachment;
        return msg;
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        ChatRoomMessageImpl msg = create(roomId, MsgTypeEnum.custom);
        msg.attachment = attachment;
        return msg;
    }
}
