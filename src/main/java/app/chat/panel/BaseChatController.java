package app.chat.panel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.route.RouteNavigator;
import app.svga.dialog.args.ArgsBundles;
import app.util.EventSink;
import app.util.FinishableEventSink;

import cn.seltarel.im.R;
import cn.seltarel.im.bean.IMMessageWrapper;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.bean.MessageWrapperAdapter;
import cn.seltarel.im.bean.QChatMessageWrapper;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.ChatRoomRedPackageAttachment;
import cn.seltarel.im.custom.command.NewestTrendAttachment;
import cn.seltarel.im.ui.adapter.BaseMessageListAdapter;
import cn.seltarel.im.ui.adapter.CommonMessageListAdapter;
import cn.seltarel.im.ui.adapter.QChatMessageListAdapter;
import cn.seltarel.im.ui.adapter.RoomMessageAdapter;

import chat.message.voice.VoiceMessageHelper;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of one session (one-to-one, chat room or star channel): the list view
 * (R.id.rvList in the given view) with the adapter for the session type, history paging (scrolling
 * to the top loads the page before the anchor message) and the updates the session's listener
 * hands on. Subclasses fetch the pages.
 */
public abstract class BaseChatController {
    public SessionInfo sessionInfo;
    public View rootView;
    public EventSink eventSink;
    /** "SINGLE_CHAT", "CHAT_ROOM" or "Q_CHAT". */
    public String type;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public BaseMessageListAdapter adapter;
    public List<IMessageWrapper> items = new ArrayList<>();
    public Handler handler = new Handler(Looper.getMainLooper());

    /** The earliest message shown (an IMMessage or a QChatMessage): the next page ends before it. */
    public Object anchorMessage;
    public boolean loading;
    public boolean loadingMore;
    public boolean hasMore = true;
    public boolean destroyed;
    public boolean persist = true;

    public BaseChatController(SessionInfo sessionInfo, View rootView, EventSink eventSink, String type) {
        this.sessionInfo = sessionInfo;
        this.rootView = rootView;
        this.eventSink = eventSink;
        this.type = type;
        initList();
        resetState();
        createLoadCallback();
        // The first page is asked for once the creator has finished setting this controller up.
        handler.post(() -> {
            if (!destroyed) {
                loadMore();
            }
        });
    }

    public final void initList() {
        if ("CHAT_ROOM".equals(type)) {
            adapter = new RoomMessageAdapter(items, eventSink);
        } else if ("Q_CHAT".equals(type)) {
            adapter = new QChatMessageListAdapter(items, eventSink);
        } else {
            adapter = new CommonMessageListAdapter(items, eventSink);
        }
        // The row views the providers register (addOnClickListener) report their taps here.
        adapter.setOnItemChildClickListener((a, view, position) -> onItemChildClick(view, position));
        recyclerView = rootView == null ? null : rootView.findViewById(R.id.rvList);
        if (recyclerView == null) {
            return;
        }
        layoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Reaching the top asks for older messages.
                if (dy < 0 && !view.canScrollVertically(-1)) {
                    loadMore();
                }
            }
        });
        recyclerView.setOnTouchListener((v, event) -> {
            // Touching the list closes the input panels.
            if (event.getAction() == MotionEvent.ACTION_DOWN && eventSink instanceof FinishableEventSink) {
                ((FinishableEventSink) eventSink).onFinish();
            }
            return false;
        });
    }

    /**
     * A tapped row view goes to the handler the code names for it: an avatar (a chat room's sender header) to the session listener's setAdapter
     * (the tapped message's user), a voice row to VoiceMessageHelper.playVoice, a voice-room card to the listener's
     * onMessageUpdated("GAME_VOICE_ROOM_CLICK"), a red packet and a trend to their detail routes.
     */
    public void onItemChildClick(View view, int position) {
        IMessageWrapper item = position >= 0 && position < items.size() ? items.get(position) : null;
        MessageListener listener = sessionInfo == null ? null : sessionInfo.getCallback();
        if (item == null) {
            return;
        }
        int id = view.getId();
        IAttachmentBean command = CommandAttachmentUtil.getCommand(item);
        if (id == R.id.iv_avatar || id == R.id.ll_item_top) {
            if (listener != null && item instanceof MessageWrapperAdapter) {
                listener.setAdapter((MessageWrapperAdapter) item);
            }
        } else if (id == R.id.root_item) {
            VoiceMessageHelper.playVoice(view, item);
        } else if (id == R.id.game_voice_room_cl || id == R.id.game_voice_room_button_tv) {
            if (listener != null) {
                listener.onMessageUpdated("GAME_VOICE_ROOM_CLICK", item);
            }
        } else if (id == R.id.red_packet_space && command instanceof ChatRoomRedPackageAttachment) {
            Bundle args = new Bundle();
            args.putLong("red_packet_id", ((ChatRoomRedPackageAttachment) command).getRedPackageId());
            RouteNavigator.navigate("/chat/red_packet_detail", args);
        } else if ((id == R.id.newest_trend_cl || id == R.id.im_trend_image) && command instanceof NewestTrendAttachment) {
            RouteNavigator.navigate("/trend/trend_detail", ArgsBundles.createTrendArgs(((NewestTrendAttachment) command).trendId));
        }
    }

    /** Sets whether pulled server history is stored locally; called right after construction. */
    public void init(boolean persist) {
        this.persist = persist;
    }

    public boolean shouldPersist() {
        return persist;
    }

    /** Clears the paging state; subclasses clear their own too. */
    public void resetState() {
    }

    /** Creates the callback that receives a fetched page. */
    public abstract void createLoadCallback();

    /** Fetches the page of messages before time (the anchor's time, or now). */
    public abstract void loadMessages(long time, MsgTypeEnum[] excludeTypes);

    public void loadMessages(long time) {
        loadMessages(time, null);
    }

    /** Asks for the page before the anchor message, unless one is under way or none is left. */
    public void loadMore() {
        if (loading || !hasMore || destroyed) {
            return;
        }
        loading = true;
        loadingMore = true;
        loadMessages(anchorTime());
    }

    public long anchorTime() {
        if (anchorMessage instanceof IMMessage) {
            return ((IMMessage) anchorMessage).getTime();
        }
        if (anchorMessage instanceof QChatMessage) {
            return ((QChatMessage) anchorMessage).getTime();
        }
        return System.currentTimeMillis();
    }

    /** Messages a subclass still holds back, wrapped; none by default. */
    public List<IMessageWrapper> drainMessages() {
        return new ArrayList<>();
    }

    public List<IMessageWrapper> wrapMessages(List<IMMessage> messages) {
        List<IMessageWrapper> wrappers = new ArrayList<>();
        if (messages != null) {
            for (IMMessage message : messages) {
                wrappers.add(new IMMessageWrapper(message, ChatMessageHelper.getUserInfo(message.getFromAccount())));
            }
        }
        return wrappers;
    }

    /** Puts a page of older messages (oldest first) above those shown. */
    public void addMessages(List<IMessageWrapper> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        boolean first = items.isEmpty();
        adapter.prependMessages(messages);
        if (first) {
            scrollToBottom();
        }
    }

    /** Shows a message at the bottom, or refreshes it when the list already holds it. */
    public void addMessage(IMessageWrapper message) {
        if (message == null || destroyed) {
            return;
        }
        updateTimeFlag(message);
        int index = indexOf(message.getMessageId());
        if (index >= 0) {
            items.set(index, message);
            adapter.notifyDataSetChanged();
            return;
        }
        adapter.appendMessage(message);
        scrollToBottom();
    }

    public void onReceiveMessage(IMessageWrapper message) {
        addMessage(message);
    }

    /** A sent message changed state: its row is refreshed, or it is added when not shown yet. */
    public void onMessageSent(IMMessage message) {
        if (message == null || sessionInfo == null || !message.getSessionId().equals(sessionInfo.getSessionId())) {
            return;
        }
        int index = indexOf(message.getUuid());
        if (index >= 0 && !(items.get(index) instanceof IMMessageWrapper)) {
            // A room or channel row keeps its own wrapper and is only redrawn.
            adapter.notifyDataSetChanged();
            return;
        }
        addMessage(new IMMessageWrapper(message, ChatMessageHelper.getUserInfo(message.getFromAccount())));
    }

    /** A message was revoked or must be sent again: its row is redrawn. */
    public void onMessageRetry(IMMessage message) {
        if (message != null && indexOf(message.getUuid()) >= 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onMessageReceipts(List<MessageReceipt> receipts) {
        adapter.notifyDataSetChanged();
    }

    public void onAttachmentProgress(AttachmentProgress progress) {
        if (progress != null && indexOf(progress.getUuid()) >= 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onUserInfoChanged(NimUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        for (IMessageWrapper item : items) {
            if (userInfo.getAccount().equals(item.getContactId())) {
                item.setUser(userInfo);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks a channel message as a row of the message list, which shows its sender and time;
     * one-to-one and room rows get their time flag from the adapter as they are bound.
     */
    public void updateTimeFlag(IMessageWrapper message) {
        if (message instanceof QChatMessageWrapper) {
            ((QChatMessageWrapper) message).isMessageList = true;
        }
    }

    /** A page arrived (loaded true) or none did: paging may go on, and the listener is told. */
    public void onLoadFinished(boolean loaded) {
        loading = false;
        loadingMore = false;
        if (sessionInfo != null && sessionInfo.getCallback() != null) {
            sessionInfo.getCallback().onLoadComplete(hasMore);
        }
    }

    public void onLoadComplete(boolean hasMore) {
        stopLoading();
    }

    public void stopLoading() {
        loading = false;
    }

    public void scrollToBottom() {
        if (recyclerView != null && !items.isEmpty()) {
            recyclerView.scrollToPosition(items.size() - 1);
        }
    }

    public int indexOf(String messageId) {
        if (messageId == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (messageId.equals(items.get(i).getMessageId())) {
                return i;
            }
        }
        return -1;
    }

    public void release() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        onRelease();
    }

    /** Hook for what a subclass frees on release. */
    public void onRelease() {
    }
}
