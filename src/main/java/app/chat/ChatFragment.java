/*
 * Runs a one-to-one chat screen. It reads the peer's ids from its arguments, builds the session,
 * the input panel manager and the history list in onViewCreated, and tears them down in
 * onDestroyView. Outgoing content from recordings, downloads, input actions and a stored delayed
 * message becomes IMMessage objects that pass through handleOutgoingMessage. That method either
 * sends directly and appends the row locally, or hands the message to the presenter. Incoming
 * service callbacks are forwarded to the history list, with receipts sent and filtered messages
 * diverted to the presenter, and SVGA gifts are queued into a lazily created dialog queue.
 */
package app.chat;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.seltarel.common.bean.SVGADialogBean;
import cn.seltarel.im.R;
import cn.seltarel.im.bean.DelaySendMessageBean;
import cn.seltarel.im.bean.IMMessageWrapper;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.bean.MessageWrapperAdapter;
import cn.seltarel.im.bean.keep.GiftBean;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.ChatCropsAttachment;
import cn.seltarel.im.custom.command.ChatGuessAttachment;
import cn.seltarel.im.custom.command.GiftAttachment;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.fragment.BaseFragment;
import app.util.FinishableEventSink;
import app.chat.panel.SessionInfo;
import app.chat.panel.ChatPanelManager;
import app.chat.panel.BaseChatController;
import app.chat.panel.ChatMessageHelper;
import app.chat.panel.SingleChatHistoryPanel;
import app.chat.panel.MessageListener;
import app.chat.panel.callback.ChatPanelCallback;
import app.im.message.MessageFilter;
import app.im.message.ChatServiceConnector;
import app.im.message.event.ChatEvent;
import app.util.ActivityUtils;
import app.util.KvStore;
import app.toast.ToastUtils;
import app.svga.dialog.SvgaDialogQueue;
import chat.message.voice.VoiceMessageHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * 单聊
 */
public class ChatFragment extends BaseFragment implements
        MessageListener,
        ChatController {

    /**
     * Peer user id from the arguments; 0 when absent, and then imId cannot be derived from it.
     */
    public long uid;
    /**
     * Peer IM account, used as the session id and message target; an empty string when neither
     * argument supplies one.
     */
    public String imId;
    /**
     * Passed to the history panel's init; defaults to true.
     */
    public boolean persist;
    public String nickName;
    /**
     * Created with the fragment, so it posts to the looper of the constructing thread; pending
     * posts are cleared in onDestroy.
     */
    public Handler handler = new Handler();
    /**
     * Set from outside via setPresenter and may be null, so most uses check it first.
     */
    public ChatPanelCallback presenter;
    /**
     * Created on the first SVGA gift and cleared in onDestroyView.
     */
    public SvgaDialogQueue svgaDialog;

    /**
     * Built in initViews; null before onViewCreated, while the message builders below read its
     * session type.
     */
    public SessionInfo chatSession;
    public BaseChatController messageListManager;
    public ChatPanelManager panelManager;

    /**
     * Arguments are read later in onCreate, so they must carry the PARAMS_ keys before the
     * fragment is attached.
     */
    public static ChatFragment newInstance(Bundle args) {
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends a recorded voice file with its length, routed with needStore true; skipped when a
     * presenter exists and rejects the fixed key content.
     */
    @Override
    public void onAudioRecorded(File file, long length) {
        ChatPanelCallback presenter = this.presenter;
        if (presenter != null && !presenter.isMessageVisible("content")) {
            return;
        }
        IMMessage msg = ChatMessageHelper.createAudioMessage(imId, file, length, chatSession.getSessionType());
        dispatchMessage(msg, true);
    }

    /**
     * Stickers carry an isSticker=1 extension and are dispatched with needStore false; plain
     * images get no extension and needStore true. The session type is fixed to P2P here.
     */
    @Override
    public void onFileDownloaded(File file, boolean isSticker) {
        HashMap<String, Object> extension = null;
        if (isSticker) {
            extension = new HashMap<>();
            extension.put("isSticker", 1);
        }
        IMMessage msg = ChatMessageHelper.createImageMessageWithExtension(imId, file, extension, SessionTypeEnum.P2P);
        dispatchMessage(msg, !isSticker);
    }

    /**
     * Ignored once the activity is gone. Photo and image actions only forward the action string to
     * the presenter as a draft, while the two GIF game actions build a command message.
     */
    @Override
    public void onInputChanged(String action) {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        switch (action) {
            case "action_photo":
            case "action_image":
                if (presenter != null) {
                    presenter.setDraft(action);
                }
                break;
            case "action_gif_crops":
            case "action_gif_guess":
                ChatPanelCallback presenter = this.presenter;
                if (presenter != null && !presenter.isMessageVisible("")) {
                    return;
                }
                IAttachmentBean attachment;
                // Any action reaching here that is not crops is the guess action, since only the
                // two GIF cases lead to this branch.
                if (TextUtils.equals(action, "action_gif_crops")) {
                    attachment = new ChatCropsAttachment();
                } else {
                    attachment = new ChatGuessAttachment();
                }
                // The message text comes from the attachment's description; it is dispatched with
                // needStore false.
                IMMessage msg = ChatMessageHelper.createCommandMessage(imId, attachment.getDesc(true).toString(), attachment, 3);
                dispatchMessage(msg, false);
                break;
        }
    }

    /**
     * Always takes the non-custom path of handleOutgoingMessage, so the message goes to the
     * presenter's addMessage and needStore is not read there.
     */
    public final void dispatchMessage(IMMessage msg, boolean needStore) {
        handleOutgoingMessage(msg, needStore, false);
    }

    /**
     * Only the game voice room click is handled, by forwarding it to the presenter; other actions
     * are dropped.
     */
    @Override
    public void onMessageUpdated(String action, IMessageWrapper wrapper) {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        switch (action) {
            case "GAME_VOICE_ROOM_CLICK":
                if (presenter != null) {
                    presenter.updateMessage(action, wrapper);
                }
                break;
        }
    }

    @Override
    public void setPresenter(ChatPanelCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * Static accessors that return the fields as they are; both can be null.
     */
    public static ChatPanelCallback getPresenter(ChatFragment fragment) {
        return fragment.presenter;
    }

    public static ChatPanelManager getPanelManager(ChatFragment fragment) {
        return fragment.panelManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_single_chat;
    }

    /**
     * initViews comes first so chatSession exists before any outgoing message is built; the
     * EventBus registration is matched by unregister in onDestroyView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        sendDelayedMessage();
        EventBus.getDefault().register(this);
    }

    /**
     * Arguments are read here so imId is known before onViewCreated builds the session.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    /*
     读取 Fragment 的启动参数，包括用户基本信息、IM 账号、是否持久化等
     */
    public final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            uid = arguments.getLong("PARAMS_UID", 0);
            imId = arguments.getString("PARAMS_IM_ID", "");
            arguments.getString("PARAMS_AVATAR", "");
            nickName = arguments.getString("PARAMS_NICK_NAME", "");
            persist = arguments.getBoolean("PARAMS_PERSIST", true);
            // Falls back to the numeric uid as the account, e.g. uid 42 with no IM id gives imId
            // "42"; uid 0 leaves imId empty.
            if (TextUtils.isEmpty(imId) && uid != 0) {
                imId = String.valueOf(uid);
            }
        }
    }

    /*
     如果存储中有发给当前会话的延迟消息，则在 500 毫秒后发送并将其清除
     */
    public final void sendDelayedMessage() {
        DelaySendMessageBean delayedMessage = KvStore.getParcelable("delay_send_message", DelaySendMessageBean.class);
        // Only a stored message addressed to this peer is sent; any other stored message stays
        // untouched.
        if (delayedMessage != null && TextUtils.equals(imId, delayedMessage.nim)) {
            // The removal runs inside the same delayed task, so if onDestroy clears the handler
            // within the 500 ms the message is neither sent nor removed.
            handler.postDelayed(() -> {
                onSessionStateChanged(delayedMessage.content, false);
                KvStore.remove("delay_send_message");
            }, 500);
        }
    }

    /**
     * Binds this fragment to the chat service connector, which onDestroyView undoes, then creates
     * the session and both managers that the callbacks below delegate to.
     */
    public final void initViews(View view) {
        ChatServiceConnector.bind(this.context, this);
        chatSession = new SessionInfo(this, imId, SessionTypeEnum.P2P);
        panelManager = new ChatPanelManager(this.chatSession, view, this, "SINGLE_CHAT");
        // Events from the history panel are relayed to the presenter, and its finish signal hides
        // all input panels.
        messageListManager = new SingleChatHistoryPanel(this.chatSession, view, new FinishableEventSink() {
            @Override
            public void onEvent(String event) {
                presenter.onEvent(event);
            }
            @Override
            public void onFinish() {
                if (panelManager != null) {
                    panelManager.hideAll();
                }
            }
        });
        messageListManager.init(persist);
    }

    /**
     * This and the next three callbacks forward to the history list and do nothing while the list
     * manager is null.
     */
    @Override
    public void onMessageRetry(IMMessage message) {
        if (messageListManager != null) {
            messageListManager.onMessageRetry(message);
        }
    }

    @Override
    public void onMessageSent(IMMessage message) {
        if (messageListManager != null) {
            messageListManager.onMessageSent(message);
        }
    }

    @Override
    public void onMessageReceipts(List<MessageReceipt> receipts) {
        if (messageListManager != null) {
            messageListManager.onMessageReceipts(receipts);
        }
    }

    @Override
    public void onAttachmentProgress(AttachmentProgress progress) {
        if (messageListManager != null) {
            messageListManager.onAttachmentProgress(progress);
        }
    }

    /**
     * Finishes the hosting activity instead of reloading anything.
     */
    @Override
    public void refresh() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * True only when the panel manager exists and consumed the press; otherwise the host handles
     * back.
     */
    @Override
    public boolean onBackPressed() {
        return panelManager != null && panelManager.handleBackPressed();
    }

    @Override
    public String getSessionId() {
        return this.imId;
    }

    @Override
    public void setAdapter(MessageWrapperAdapter adapter) {
    }

    /**
     * Passes the fixed key load_message_server to the presenter's setDraft when a presenter is
     * set.
     */
    public void onLoadServerMessage() {
        ChatPanelCallback presenter = this.presenter;
        if (presenter != null) {
            presenter.setDraft("load_message_server");
        }
    }

    /**
     * Stops any playing voice message and drops pending handler posts, including an unsent delayed
     * message and queued load-complete updates.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VoiceMessageHelper.stopPlayback();
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears the SDK's current chatting account while hidden; onResume sets it back to this P2P
     * peer and refreshes unread counts, and both skip an empty imId.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(this.imId)) {
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(this.imId)) {
            NIMClient.getService(MsgService.class).setChattingAccount(this.imId, SessionTypeEnum.P2P);
            ChatMessageHelper.notifyUnreadChanged();
        }
    }

    /**
     * Unregisters from EventBus, unbinds the connector, releases both managers and discards queued
     * gift animations; nulling svgaDialog lets a later gift create a new queue.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ChatServiceConnector.unbind(this.context, this);
        if (messageListManager != null) {
            messageListManager.release();
        }
        if (panelManager != null) {
            panelManager.release();
        }
        if (svgaDialog != null) {
            svgaDialog.clearQueue();
            svgaDialog = null;
        }
    }

    /**
     * Allowed when no presenter is set; otherwise follows the presenter's hasMoreHistory result.
     */
    @Override
    public boolean canStartRecord() {
        return this.presenter == null || this.presenter.hasMoreHistory();
    }

    @Override
    public void onRecentContact(RecentContact recentContact) {
    }

    @Override
    public void onRecentContacts(List<RecentContact> recentContacts) {
    }

    /**
     * A receipt is sent for every packaged IMMessage before filtering, so filtered messages are
     * acknowledged too. Filtered wrappers go only to the presenter and are neither added to the
     * list nor animated.
     */
    @Override
    public void onReceiveMessage(IMessageWrapper message) {
        Object packagedObject = message.getPackageObj();
        if (packagedObject instanceof IMMessage) {
            NIMClient.getService(MsgService.class).sendMessageReceipt(message.getContactId(), (IMMessage) packagedObject);
        }
        if (MessageFilter.isFilteredWrapper(this.context, message)) {
            ChatPanelCallback presenter = this.presenter;
            if (presenter != null) {
                presenter.onReceiveFilterMsg(message);
                return;
            }
            return;
        }
        // The animation is queued before the list update, and the presenter refreshes after the
        // message is added.
        showGiftAnimation(message);
        if (messageListManager != null) {
            messageListManager.onReceiveMessage(message);
        }
        if (this.presenter != null) {
            this.presenter.refreshList();
        }
    }

    /*
     显示礼物动画，如果消息包含 SVGA 类型的礼物，
     加入队列并显示动画
     */
    public final void showGiftAnimation(IMessageWrapper wrapper) {
        IAttachmentBean attachment = CommandAttachmentUtil.getCommand(wrapper);
        if (attachment instanceof GiftAttachment) {
            GiftBean gift = ((GiftAttachment) attachment).gift;
            if (gift != null && TextUtils.equals(gift.getAniType(), "SVGA")) {
                if (svgaDialog == null) {
                    svgaDialog = new SvgaDialogQueue(this.context, null, false);
                }
                svgaDialog.enqueue(new SVGADialogBean(((GiftAttachment) attachment).gift.getAniUrl()));
            }
        }
    }

    /**
     * Observer callback that passes on only NimUserInfo updates to the list manager.
     */
    @Override
    public void update(Observable observable, Object arg) {
        if (arg instanceof NimUserInfo) {
            if (messageListManager != null) {
                messageListManager.onUserInfoChanged((NimUserInfo) arg);
            }
        }
    }

    /**
     * Builds a text message for the peer and dispatches it with needStore true after the presenter
     * check; isCustom is not consulted, so the delayed message also takes the presenter path.
     */
    @Override
    public void onSessionStateChanged(String content, boolean isCustom) {
        ChatPanelCallback presenter = this.presenter;
        if (presenter != null && !presenter.isMessageVisible(content)) {
            return;
        }
        IMMessage msg = ChatMessageHelper.createTextMessage(this.imId, content, chatSession.getSessionType());
        dispatchMessage(msg, true);
    }

    @Override
    public void clearMessages() {
        ChatPanelCallback presenter = this.presenter;
        if (presenter != null) {
            presenter.clearMessages();
        }
    }

    /**
     * Always asks for storage; isCustom picks the path in handleOutgoingMessage.
     */
    @Override
    public void sendMessage(IMMessage msg, boolean isCustom) {
        handleOutgoingMessage(msg, true, isCustom);
    }

    /**
     * Custom messages are sent here and shown at once; other messages are only handed to the
     * presenter's addMessage.
     */
    public final void handleOutgoingMessage(IMMessage msg, boolean needStore, boolean isCustom) {
        if (isCustom) {
            // The sender's user info is looked up so the local row can show it.
            NimUserInfo userInfo = ChatMessageHelper.getUserInfo(msg.getFromAccount());
            // needStore is only passed along on this path; the lambda just shows a toast when the
            // helper invokes it.
            ChatMessageHelper.sendMessageWithBlacklistCheck(msg, this.nickName, false, needStore, () -> ToastUtils.showToast("您已被该用户拉黑"));
            // The row is appended right after the send call, without waiting for a result, and
            // then the list scrolls to the bottom.
            addWrappedMessage(new IMMessageWrapper(msg, userInfo));
            if (presenter != null) {
                presenter.scrollToBottom();
            }
        } else {
            ChatPanelCallback presenter = this.presenter;
            if (presenter != null) {
                presenter.addMessage(msg);
            }
        }
    }

    /**
     * Posted to the handler so the list manager is updated on the handler's thread, whatever
     * thread reports the load.
     */
    @Override
    public void onLoadComplete(boolean hasMore) {
        handler.post(() -> {
            if (messageListManager != null) {
                messageListManager.onLoadComplete(hasMore);
            }
        });
    }

    /**
     * 添加消息到消息列表中
     * 如果消息属于礼物消息，则显示礼物动画
     * 注意：此方法仅处理消息添加，不处理消息分发逻辑
     */
    public final void addWrappedMessage(IMessageWrapper message) {
        if (messageListManager != null) {
            messageListManager.addMessage(message);
        }
        // Runs even when the list manager is null, so the gift animation still plays.
        showGiftAnimation(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
    }

}
