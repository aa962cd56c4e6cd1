/*
 * Holds the process-wide recent-contact state and converts NIM recent contacts into list rows.
 * loadRecentContacts queries either all contacts or at most 100 through MsgService. It converts
 * the result, mirrors it into wrappers and passes it to the callback's onSuccess; failures and
 * exceptions go to onStart instead. contactWrappers maps contact id to row and is also read and
 * written by the recent-contact fragment. The instance is created lazily without locking.
 */
package app.im.messagelist;

import android.text.TextUtils;

import cn.seltarel.im.bean.ContactMessageWrapper;
import cn.seltarel.im.bean.IMessageWrapper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import app.chat.panel.ChatMessageHelper;
import app.im.message.ImSdkManager;
import app.im.message.contact.ContactExtraManager;
import app.util.Callback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecentContactManager {

    public static RecentContactManager instance;
    /**
     * Contact id to row; conversions overwrite entries, and this class never removes them.
     */
    public Map<String, IMessageWrapper> contactWrappers = new HashMap<>();
    /**
     * Holds only the rows from the latest successful query.
     */
    public List<IMessageWrapper> wrappers = new ArrayList<>();

    public static RecentContactManager getInstance() {
        // Created on first call; the null check has no locking.
        if (instance == null) {
            instance = new RecentContactManager();
        }
        return instance;
    }

    public void loadRecentContacts(boolean isAll, Callback<List<IMessageWrapper>> callback) {
        // isAll selects the unlimited query; otherwise 100 is the limit.
        queryRecentContacts(100, isAll, callback);
    }

    public void queryRecentContacts(int limit, boolean isAll, Callback<List<IMessageWrapper>> callback) {
        RequestCallback<List<RecentContact>> requestCallback = new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> param) {
                List<IMessageWrapper> imessageWrappers = convertRecentContacts(RecentContactManager.this, param);
                // Cleared and refilled so the list mirrors only the newest result, while the
                // callback receives the same rows.
                wrappers.clear();
                wrappers.addAll(imessageWrappers);
                callback.onSuccess(imessageWrappers);
            }

            @Override
            public void onFailed(int code) {
                // Both failure paths report through onStart, and no error code or exception is
                // passed on.
                callback.onStart();
            }

            @Override
            public void onException(Throwable exception) {
                callback.onStart();
            }
        };
        WeakReference<RequestCallback<List<RecentContact>>> weakReference = new WeakReference<RequestCallback<List<RecentContact>>>(requestCallback);
        // isAll selects the no-argument query; otherwise limit caps the count.
        if (isAll) {
            NIMClient.getService(MsgService.class).queryRecentContacts()
                    .setCallback(weakReference.get());
        } else {
            NIMClient.getService(MsgService.class).queryRecentContacts(limit)
                    .setCallback(weakReference.get());
        }
    }

    /**
     * 将最近联系人数据转换成IMessageWrapper
     */
    public final List<IMessageWrapper> toMessageWrappers(List<RecentContact> recentContacts) {
        // Null or empty input yields a new empty list.
        if (recentContacts == null || recentContacts.isEmpty()) {
            return new ArrayList<IMessageWrapper>();
        }
        List<String> ids = new ArrayList<>();
        List<IMessageWrapper> list = new ArrayList<IMessageWrapper>();
        for (RecentContact recentContact : recentContacts) {
            // Null entries are skipped rather than failing the whole conversion.
            if (recentContact == null) {
                continue;
            }
            String contactId = recentContact.getContactId();
            LoginInfo loginInfo = ImSdkManager.buildLoginInfo();
            // The logged-in user's own entry is skipped; login info is rebuilt for each contact.
            if (loginInfo != null && TextUtils.equals(contactId, loginInfo.getAccount())) {
                continue;
            }
            IMessageWrapper wrapper = null;
            // The anchor is one past the contact's time (time 5000 gives 5001), and one message is
            // requested; imMessage stays null when none is returned.
            List<IMMessage> lm = ChatMessageHelper.queryHistory(contactId, MessageBuilder.createEmptyMessage(contactId, SessionTypeEnum.P2P, recentContact.getTime() + 1), 1);
            // Ids are collected only for contacts that passed the self check, so the batch request
            // below covers exactly the kept rows.
            ids.add(contactId);
            IMMessage imMessage = null;
            if (lm != null && lm.size() > 0) {
                imMessage = lm.get(0);
            }
            // Only cached user info is used here and it may be missing; the batch request after
            // the loop fetches info for every kept id.
            ContactMessageWrapper contactWrapper = new ContactMessageWrapper(recentContact, ContactExtraManager.getCachedUserInfo(contactId), imMessage);
            Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(contactId);
            contactWrapper.setImFriendInfo(friend);
            wrapper = contactWrapper;
            list.add(wrapper);
            contactWrappers.put(contactId, contactWrapper);
        }
        if (ids.size() > 0) {
            // One batch request covers all kept contacts and is skipped when none were kept.
            ContactExtraManager.requestUserInfo(ids);
        }


        return list;
    }

    /**
     * Static form that forwards to the given manager's toMessageWrappers.
     */
    public static List<IMessageWrapper> convertRecentContacts(RecentContactManager recentContactManager, List<RecentContact> recentContacts) {
        return recentContactManager.toMessageWrappers(recentContacts);
    }
}
