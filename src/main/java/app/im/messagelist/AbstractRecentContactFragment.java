/*
 * Keeps a list of one-to-one recent-contact rows in step with chat events. onViewCreated loads the
 * first page and then binds to the chat service connector, and onDestroyView unbinds it. While
 * bound, the SessionObserver callbacks mark rows read, insert or replace rows for changed
 * contacts, and remove deleted contacts. loadData asks the RecentContactManager singleton for
 * contacts and hands them to the subclass through onMessagesLoaded, or falls back to loadLocal
 * when the query fails. Rows are shared with the manager's contactWrappers map, which update uses
 * to find a row when user info arrives.
 */
package app.im.messagelist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.seltarel.base.adapter.DefaultViewHolder;
import cn.seltarel.im.bean.ContactMessageWrapper;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.command.TipActionAttachment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.chat.panel.ChatMessageHelper;
import app.chat.panel.SessionObserver;
import app.im.message.ChatServiceConnector;
import app.im.message.ImSdkManager;
import app.im.message.MessageFilter;
import app.im.message.contact.ContactExtraManager;
import app.fragment.BaseListFragment2;
import app.util.Callback;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public abstract class AbstractRecentContactFragment extends BaseListFragment2<IMessageWrapper, DefaultViewHolder> implements SessionObserver {

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onViewCreated, so the fragment stops receiving session callbacks
        // once its view is gone.
        ChatServiceConnector.unbind(context, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested before binding; events that arrive before it returns are
        // applied to whatever getData holds at that moment.
        loadFirstPage();
        ChatServiceConnector.bind(context, this);
    }

    @Override
    public void onMessageReceipts(List<MessageReceipt> receipts) {
        // Each receipt marks at most one row: the first ContactMessageWrapper whose contact id
        // equals the receipt's session id, after which the inner loop breaks.
        for (MessageReceipt receipt : receipts) {
            try {
                List<IMessageWrapper> data = getData();
                // A missing or empty list ends the whole method, not just this receipt, since no
                // later receipt could match either.
                if (data == null || data.isEmpty()) {
                    return;
                }
                int size = data.size();
                for (int i = 0; i < size; i++) {
                    IMessageWrapper wrapper = data.get(i);
                    if (TextUtils.equals(wrapper.getContactId(), receipt.getSessionId())
                            && wrapper instanceof ContactMessageWrapper) {
                        ContactMessageWrapper m = (ContactMessageWrapper) wrapper;
                        m.setRead(true);
                        notifyItemChanged(i);
                        break;
                    }
                }
            } catch (Exception e) {
                // A failure on one receipt is printed and the loop continues with the next
                // receipt.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRecentContacts(List<RecentContact> recentContacts) {
        // Each contact passes these filters in order: empty id, filtered contact, neither
        // attachment nor text, tip-action attachment, then the logged-in user's own account. Any
        // contact that survives becomes a fresh ContactMessageWrapper row.
        for (RecentContact recentContact : recentContacts) {
            String contactId = recentContact.getContactId();
            if (TextUtils.isEmpty(contactId)) {
                continue;
            }
            if (MessageFilter.isFilteredContact(context, recentContact)) {
                // A filtered contact carrying the delete-friend command, and with no row in the
                // shared map, also has its recent session deleted; other filtered contacts are
                // only skipped.
                if (TextUtils.equals(CommandAttachmentUtil.getCommandMsgType(recentContact), "CHAT_DELETE_FRIEND_COMMAND")) {
                    if (!RecentContactManager.getInstance().contactWrappers.containsKey(contactId)) {
                        ChatMessageHelper.deleteRecentSession(contactId);
                    }
                }
                continue;
            }
            if (recentContact.getAttachment() != null ||
                    !TextUtils.isEmpty(recentContact.getContent())) {
                if (CommandAttachmentUtil.getAttachment(recentContact) instanceof TipActionAttachment) {
                    continue;
                }
                LoginInfo loginInfo = ImSdkManager.buildLoginInfo();
                if (loginInfo != null && TextUtils.equals(contactId, loginInfo.getAccount())) {
                    continue;
                }
                IMessageWrapper wrapper = null;
                // The anchor time is the contact's time plus one (time 5000 gives anchor 5000 +
                // 1), and one message is requested; imMessage stays null when nothing comes back.
                List<IMMessage> lm = ChatMessageHelper.queryHistory(contactId, MessageBuilder.createEmptyMessage(contactId, SessionTypeEnum.P2P, recentContact.getTime() + 1), 1);
                IMMessage imMessage = null;
                if (lm != null && lm.size() > 0) {
                    imMessage = lm.get(0);
                }
                // This fragment is passed along with the id, and update is where a later
                // NimUserInfo refreshes the row.
                ContactMessageWrapper contactWrapper = new ContactMessageWrapper(recentContact, ContactExtraManager.getUserInfo(contactId, this), imMessage);
                Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(contactId);
                contactWrapper.setImFriendInfo(friend);
                // The map entry is replaced before insertion, so update and onRecentContact find
                // the same object that goes into the list.
                RecentContactManager.getInstance().contactWrappers.put(contactId, contactWrapper);
                wrapper = contactWrapper;
                // insertMessage finds any equal existing row with indexOf; getListType gives the
                // index used for new or moved rows.
                insertMessage(wrapper, getListType());
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only NimUserInfo payloads are handled: the row is found through the shared map by
        // account and redrawn at its current list position.
        if (data instanceof NimUserInfo) {
            NimUserInfo userInfo = (NimUserInfo) data;
            List<IMessageWrapper> mMessageObjects = getData();
            if (mMessageObjects != null && !mMessageObjects.isEmpty()) {
                String account = userInfo.getAccount();
                IMessageWrapper wrapper = RecentContactManager.getInstance().contactWrappers.get(account);
                if (wrapper != null) {
                    wrapper.setUser((NimUserInfo) userInfo);
                    // indexOf returns -1 when the mapped wrapper is no longer in the list, and
                    // then nothing is redrawn.
                    int position = mMessageObjects.indexOf(wrapper);
                    if (position != -1) {
                        notifyItemChanged(position);
                    }
                }
            }
        }
    }

    @Override
    public void loadData(final boolean isRefresh, final int page, final boolean isLoadMore) {
        // A refresh asks the manager for all recent contacts; otherwise at most 100 are queried.
        RecentContactManager.getInstance().loadRecentContacts(isRefresh, new Callback<List<IMessageWrapper>>() {
            @Override
            public void onSuccess(List<IMessageWrapper> imessageWrappers) {
                // remain is true when 100 or more rows came back; for example, a limited query
                // returning exactly 100 reports that more may exist.
                onMessagesLoaded(imessageWrappers, isRefresh, page, isLoadMore, imessageWrappers.size() >= 100);
            }

            @Override
            public void onStart() {
                // The manager calls onStart when the query fails or throws, so this is the local
                // fallback path.
                loadLocal(isRefresh, page, isLoadMore);
            }
        });
    }

    /**
     * Index at which new or promoted contact rows are inserted.
     */
    public abstract int getListType();

    public abstract void loadLocal(final boolean isRefresh, final int page, final boolean isLoadMore);

    /**
     * The second parameter receives loadData's isRefresh value.
     */
    public abstract void onMessagesLoaded(List<IMessageWrapper> messages, final boolean loadReserve, final int page, final boolean isLoadMore, boolean remain);

    // 删除最近联系人
    @Override
    public void onRecentContact(RecentContact recentContact) {
        List<IMessageWrapper> data = getData();
        if (data == null || data.isEmpty()) {
            return;
        }
        String contactId = recentContact.getContactId();
        // Every row with this contact id is removed through the iterator, which allows removal
        // during the walk, and the adapter is notified after each removal.
        Iterator<IMessageWrapper> wrappers = data.iterator();
        while (wrappers.hasNext()) {
            if (!TextUtils.equals(wrappers.next().getContactId(), contactId)) {
                continue;
            }
            wrappers.remove();
            notifyDataChanged();
        }
        // These two clean-ups run only when the list was non-empty, because the early return above
        // skips them.
        RecentContactManager.getInstance().contactWrappers.remove(contactId);
        ContactExtraManager.removeUserInfo(contactId);
    }

    /**
     * Adds or replaces one row. If an equal row exists and has fewer unread messages than the
     * newcomer, it is removed and the newcomer is inserted at pos. Otherwise the newcomer takes
     * the old row's index. Example: old unread 2, new 5, pos 0 moves the contact to the top; old
     * 5, new 5 replaces it in place.
     */
    public final void insertMessage(IMessageWrapper messageObject, int pos) {
        try {
            List<IMessageWrapper> mMessageObjects = getData();
            // With no list, the message is dropped silently.
            if (mMessageObjects == null) {
                return;
            }
            int index = mMessageObjects.indexOf(messageObject);
            if (index >= 0) {
                IMessageWrapper tempWrapper = mMessageObjects.get(index);
                if (tempWrapper != null && tempWrapper.getUnreadNum() < messageObject.getUnreadNum()) {
                    removeItem(index);
                    mMessageObjects.add(pos, messageObject);
                    notifyItemInserted(pos);
                    return;
                }
                mMessageObjects.remove(index);
                mMessageObjects.add(index, messageObject);
                notifyItemChanged(index);
                return;
            }
            mMessageObjects.add(pos, messageObject);
            notifyItemInserted(pos);
        } catch (Exception e) {
            // Errors, such as a pos beyond the list size thrown by add, are printed and swallowed.
            e.printStackTrace();
        }
    }

    @Override
    public String getSessionId() {
        // A recent-contact list follows no single session, so no session id is reported.
        return null;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onReceiveMessage(IMessageWrapper messageObject) {

    }
}
