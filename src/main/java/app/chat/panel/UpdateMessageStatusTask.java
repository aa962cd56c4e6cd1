/*
 * Saves the status of each given message with updateIMMessageStatus on a background thread. Null
 * entries are skipped. When done, onPostExecute calls the callback with null.
 */
package app.chat.panel;

import android.os.AsyncTask;

import app.ui.ValueCallback;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 更新消息状态，后台线程
 */
public class UpdateMessageStatusTask extends AsyncTask<IMMessage, Void, Void> {

    public final ValueCallback<Void> callback;

    public UpdateMessageStatusTask(ValueCallback<Void> call) {
        callback = call;
    }

    @Override
    public Void doInBackground(IMMessage... messages) {
        // An empty call skips the service lookup, yet onPostExecute still notifies the callback.
        if (messages.length == 0){
            return null;
        }
        MsgService msgService = NIMClient.getService(MsgService.class);
        for (IMMessage message : messages) {
            // Null entries in the varargs are skipped.
            if (message != null) {
                msgService.updateIMMessageStatus(message);
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (callback != null) {
            callback.accept(null);
        }
    }
}
