/*
 * Loads single-chat history in pages of 20, first from the local store and then from the server
 * once local results run out. Each page is anchored on the oldest message seen so far.
 * loadMessages picks the source from fromLocal. Both sources report to the handler built in
 * createLoadCallback. That handler sends a read receipt, reverses and filters the page, records
 * the anchor, and then either buffers small local pages or hands wrapped messages to addMessages.
 * resetState must run first, since the handler writes into the buffer list it creates.
 */
package app.chat.panel;

import android.view.View;

import cn.seltarel.im.bean.IMessageWrapper;

import app.im.message.MessageFilter;
import app.util.EventSink;
import app.util.Logger;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SingleChatHistoryPanel extends BaseChatController {


    /**
     * True until a local query returns nothing; after that, queries go to the server.
     */
    public boolean fromLocal = true;
    /**
     * Time of the last message a receipt was sent for; only a newer one triggers another receipt.
     */
    public long lastQueryTime;
    /**
     * Buffer of small local pages held back until enough messages are gathered to display.
     */
    public List<IMMessage> messages;
    public RequestCallback<List<IMMessage>> queryCallback;


    public SingleChatHistoryPanel(SessionInfo sessionInfo, View dialogView, EventSink accountController) {
        super(sessionInfo, dialogView, accountController, "SINGLE_CHAT");
    }

    public void setFromLocal(boolean fromLocal) {
        this.fromLocal = fromLocal;
    }

    @Override
    public void resetState() {
        setFromLocal(true);
        this.messages = new ArrayList<>();
    }

    @Override
    public void createLoadCallback() {
        // RequestCallbackWrapper reports code, result and exception together in onResult.
        this.queryCallback = new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                Logger.debug("ListPanel", "拉取消息完成" + getSourceDescription());
                // Cleared before the destroyed check, so a result arriving after destroy does not
                // leave the flag set.
                loading = false;
                if (destroyed) {
                    return;
                }
                if (code == 200 && exception == null) {
                    if (messages != null && !messages.isEmpty()) {
                        Logger.debug("ListPanel", messages.size() + getSourceDescription());
                        //最后一条消息回执
                        IMMessage lastMsg = messages.get(0);
                        // Index 0 is read before the reverse below, so the receipt uses the page's
                        // first element as returned.
                        long timetag = lastMsg.getTime();
                        if (timetag > lastQueryTime && sessionInfo != null) {
                            lastQueryTime = timetag;
                            NIMClient.getService(MsgService.class).sendMessageReceipt(sessionInfo.getSessionId(), lastMsg);
                        }
                        // After reversing, index 0 becomes the anchor the next query starts from
                        // through getAnchorMessage.
                        Collections.reverse(messages);
                        // The anchor is taken before filtering, so a filtered-out message still
                        // moves paging forward.
                        anchorMessage = messages.get(0);
                        //过滤消息
                        MessageFilter.removeFilteredMessages(messages);
                        // A local page with 5 or fewer messages after filtering is prepended to
                        // the buffer and another page requested. For example, 20 fetched minus 16
                        // filtered leaves 4, which are buffered.
                        if (isFromLocal() && messages.size() <= 5) {
                            SingleChatHistoryPanel.this.messages.addAll(0, messages);
                            loadMore();
                        } else if (!SingleChatHistoryPanel.this.messages.isEmpty()) {
                            SingleChatHistoryPanel.this.messages.addAll(0, messages);
                            List<IMessageWrapper> msgList = wrapMessages(SingleChatHistoryPanel.this.messages);
                            addMessages(msgList);
                            SingleChatHistoryPanel.this.messages.clear();
                        } else {
                            List<IMessageWrapper> msgList = wrapMessages(messages);
                            addMessages(msgList);
                        }
                        onLoadFinished(true);
                    } else if (isFromLocal()) {
                        // local history exhausted, continue with the server history
                        setFromLocal(false);
                        loadMessages(-1L);
                        loading = false;
                    } else {
                        // The server has nothing more: buffered messages are flushed and paging is
                        // marked finished.
                        if (!SingleChatHistoryPanel.this.messages.isEmpty()) {
                            List<IMessageWrapper> msgList = wrapMessages(SingleChatHistoryPanel.this.messages);
                            addMessages(msgList);
                            SingleChatHistoryPanel.this.messages.clear();
                        }
                        Logger.debug("ListPanel", "" + getSourceDescription());
                        stopLoading();
                        hasMore = false;
                        loadingMore = false;
                        onLoadFinished(false);
                    }
                } else {
                    // On a failure code or exception, paging stops and anything still buffered
                    // stays undisplayed.
                    stopLoading();
                    hasMore = false;
                    loadingMore = false;
                    if (exception != null) {
                        Logger.debug("ListPanel", "拉取消息完成, 有异常" + exception.getMessage());
                        return;
                    }
                    Logger.debug("ListPanel", "拉取消息完成, 有异常" + code);
                }
            }
        };
    }

    public final IMMessage getAnchorMessage() {
        // With no anchor yet, an empty message stamped now makes the first query start from the
        // present.
        return this.anchorMessage == null ? MessageBuilder.createEmptyMessage(sessionInfo.getSessionId(), sessionInfo.getSessionType(), System.currentTimeMillis()) : (IMMessage) this.anchorMessage;
    }

    public boolean isFromLocal(){
        return fromLocal;
    }

    public void queryLocalHistory(){
        WeakReference weakReference = new WeakReference(this.queryCallback);
        // Yields queryCallback itself, or null if createLoadCallback has not run.
        RequestCallback callback = (RequestCallback)weakReference.get();
        // Asks the local store for up to 20 messages older than the anchor.
        NIMClient.getService(MsgService.class).queryMessageListEx(this.getAnchorMessage(), QueryDirectionEnum.QUERY_OLD, 20, false).setCallback(callback);
    }

    public void queryRemoteHistory() {
        WeakReference weakReference = new WeakReference(this.queryCallback);
        RequestCallback callback = (RequestCallback)weakReference.get();
        // Pulls up to 20 messages before the anchor from the server; shouldPersist is passed as
        // the SDK's persist flag.
        NIMClient.getService(MsgService.class).pullMessageHistory(this.getAnchorMessage(), 20, this.shouldPersist()).setCallback(callback);
    }

    public String getSourceDescription() {
        return " from=" + (this.isFromLocal() ? "local" : "remote");
    }

    @Override
    public List<IMessageWrapper> drainMessages() {
        List<IMessageWrapper> msgList = wrapMessages(this.messages);
        this.messages.clear();
        if (msgList != null) {
            Logger.debug("ListPanel", "" + msgList.size());
        } else {
            Logger.debug("ListPanel", "");
        }
        return msgList;
    }

    @Override
    public void loadMessages(long timeTag, MsgTypeEnum[] msgTypeList) {
        Logger.error("ListPanel", "开始拉取消息" + this.getSourceDescription());
        if (this.isFromLocal()) {
            this.queryLocalHistory();
        } else {
            this.queryRemoteHistory();
        }

    }
}
