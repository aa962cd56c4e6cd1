/*
 * Lets a chat screen take a panel callback, consume back presses and send messages.
 */
package app.chat;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.chat.panel.callback.ChatPanelCallback;

public interface ChatController {
    void setPresenter(ChatPanelCallback presenter);

    boolean onBackPressed();

    void sendMessage(IMMessage message, boolean lahei);
}
