package app.core.feature.message.singlechat;

import cn.seltarel.venus.bean.func.ChatInfo;

/**
 * The one-to-one chat screen as ChatPresenter sees it.
 */
public interface SingleChatView {

    /** The chat info the server gave for the other user, or null with success false. */
    void onChatInfo(ChatInfo info, boolean success);

    /** Whether the screen takes its friend state from the chat info; plain chats do not. */
    default boolean shouldCheckFriend() {
        return false;
    }
}
