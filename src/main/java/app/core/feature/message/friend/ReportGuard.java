/*
 * canReport builds an empty P2P message stamped with the current time to act as a query anchor. It
 * reads older local messages of that conversation in one SDK call and returns true as soon as one
 * was sent from imId. An empty imId, or a uid of 0 or less, yields false before any query runs.
 */
package app.core.feature.message.friend;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.List;

/**
 * Decides whether a chat partner may be reported: only one who has sent a message in this
 * conversation.
 */
public final class ReportGuard {

    private ReportGuard() {
    }

    public static boolean canReport(String imId, long uid) {
        if (TextUtils.isEmpty(imId) || uid <= 0) {
            return false;
        }
        IMMessage anchor = MessageBuilder.createEmptyMessage(imId, SessionTypeEnum.P2P, System.currentTimeMillis());
        // Only the 100 newest messages before now are read, so a partner whose messages are all
        // older than that cannot be reported.
        List<IMMessage> history = NIMClient.getService(MsgService.class).queryMessageListExBlock(anchor, QueryDirectionEnum.QUERY_OLD, 100, false);
        if (history != null) {
            for (IMMessage message : history) {
                if (imId.equals(message.getFromAccount())) {
                    return true;
                }
            }
        }
        return false;
    }
}
