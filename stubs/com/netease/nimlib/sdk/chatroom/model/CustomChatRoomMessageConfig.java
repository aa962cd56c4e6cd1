// Stand-in for the NetEase IM SDK's CustomChatRoomMessageConfig: skipHistory keeps a message out of the room history.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class CustomChatRoomMessageConfig implements Serializable {
    public boolean skipHistory;
}
