/*
 * For each recent contact, queries its last P2P message on a background thread and tags the
 * contact 1 if the peer has read that message, else 2. Each tagged contact is saved with
 * updateRecent. After the loop, onPostExecute reports completion through the callback.
 */
package app.chat.panel;

import android.os.AsyncTask;

import app.ui.ValueCallback;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.NIMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 按最后一条单聊消息的对方已读状态更新最近会话标记，后台线程
 */
public class MarkRecentReadTask extends AsyncTask<RecentContact, Void, Void> {

    public final ValueCallback<Void> callback;

    public MarkRecentReadTask(ValueCallback<Void> call) {
        callback = call;
    }

    @Override
    public Void doInBackground(RecentContact... recentContacts) {
        // With no contacts the service lookup is skipped, but onPostExecute still runs and calls
        // the callback.
        if (recentContacts.length == 0){
            return null;
        }
        MsgService msgService = NIMClient.getService(MsgService.class);
        for (RecentContact recent : recentContacts) {
            NIMMessage last = msgService.queryLastMessage(recent.getContactId(), SessionTypeEnum.P2P);
            // A contact with no last message keeps its tag and is not saved.
            if (last != null) {
                recent.setTag(last.isRemoteRead() ? 1L : 2L);
                msgService.updateRecent(recent);
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (callback != null) {
            // The callback receives null, so it only signals completion.
            callback.accept(null);
        }
    }
}
