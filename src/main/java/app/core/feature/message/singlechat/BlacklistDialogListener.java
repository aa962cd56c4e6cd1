package app.core.feature.message.singlechat;

import app.chat.panel.ChatMessageHelper;
import app.contract.dialog.AbstractDialogCallback;

import cn.seltarel.venus.message.RecentContactFragmentEx;
import cn.seltarel.venus.message.singlechat.SingleChatExActivity;

/**
 * Confirming the blacklist dialog blacklists the chat partner, drops the conversation with its
 * history and closes the chat.
 */
public class BlacklistDialogListener extends AbstractDialogCallback {
    public SingleChatExActivity activity;

    public BlacklistDialogListener(SingleChatExActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        ChatMessageHelper.addToBlackList(activity.imId);
        RecentContactFragmentEx.deleteConversation(activity.imId);
        activity.finish();
    }
}
