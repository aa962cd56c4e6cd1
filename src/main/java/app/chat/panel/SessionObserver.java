/*
 * Contract for a chat session view. It exposes its session id and receives refreshes, new
 * messages, recent-contact updates and read receipts. It also extends java.util.Observer.
 */
package app.chat.panel;

import cn.seltarel.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.Observer;

public interface SessionObserver extends Observer {

    String getSessionId();

    void refresh();

    void onReceiveMessage(IMessageWrapper item);

    void onRecentContacts(List<RecentContact> contacts);

    void onRecentContact(RecentContact recentContact);

    void onMessageReceipts(List<MessageReceipt> messageReceipts);
}
