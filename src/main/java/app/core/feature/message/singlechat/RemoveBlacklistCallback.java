package app.core.feature.message.singlechat;

import com.netease.nimlib.sdk.RequestCallbackWrapper;

import app.util.Logger;

import cn.seltarel.venus.message.singlechat.SingleChatExActivity;

/**
 * The result of taking the chat partner off the blacklist; a failure is logged.
 */
public class RemoveBlacklistCallback extends RequestCallbackWrapper<Void> {
    public SingleChatExActivity activity;

    public RemoveBlacklistCallback(SingleChatExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Void result, Throwable exception) {
        if (code != 200) {
            Logger.error("SingleChat", "remove from blacklist failed: " + code);
        }
    }
}
