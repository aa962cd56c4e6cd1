/*
 * Runs a chat-room screen that reads an HTTP room id and an IM room id from its arguments. It
 * builds an anonymous BaseMessageListener, and a ChatRoomController and ChatPanelManager that
 * share one SessionInfo, then binds the listener to ChatServiceConnector. Each incoming message
 * passes the notification-type, visible_uids, MessageFilter and handleCommand checks in that
 * order; whatever survives is added to the controller and posted on EventBus as a MessageEvent.
 * Gift messages also feed two GiftNotificationPopup slots through giftQueue. Messages sent locally
 * follow the same add-and-post path, and onDestroyView unbinds and releases what initViews built.
 */
package app.chatroom;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.account.AccountManager;
import app.chat.panel.BaseMessageListener;
import app.chat.panel.ChatPanelManager;
import app.chat.panel.ChatRoomController;
import app.chat.panel.SessionInfo;
import app.chat.panel.callback.ChatPanelCallback;
import app.contract.dialog.GiftNotificationPopup;
import app.contract.dialog.TimedPopupWindow;
import app.event.MessageEvent;
import app.fragment.BaseFragment;
import app.im.message.ChatRoomManager;
import app.im.message.ChatServiceConnector;
import app.im.message.MessageFilter;
import com.zhihu.matisse.Matisse;
import app.route.DeepLinkRouter;
import app.route.RouteNavigator;
import app.stats.EventTracker;
import app.svga.dialog.SvgaDialogQueue;
import app.toast.ToastUtils;
import app.util.Callback;
import app.util.FinishableEventSink;
import app.util.KvStore;
import app.util.permission.PermissionCallback;
import app.util.PermissionHelper;
import app.util.PhotoUtils;

import cn.seltarel.common.bean.SVGADialogBean;
import cn.seltarel.common.image.NetImageView;
import cn.seltarel.im.bean.ChatRoomMessageWrapper;
import cn.seltarel.im.bean.IMExtension;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.bean.MessageWrapperAdapter;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.ChatCropsAttachment;
import cn.seltarel.im.custom.command.ChatGuessAttachment;
import cn.seltarel.im.custom.command.ChatRoomBaseAttachment;
import cn.seltarel.im.custom.command.ChatRoomEnterAttachment;
import cn.seltarel.im.custom.command.GiftChatRoomAttachment;
import cn.seltarel.im.custom.command.LantaRenInviteAttachment;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.ChatRoomBean;
import cn.seltarel.venus.dialog.BottomDialog;

import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import chat.message.voice.VoiceMessageHelper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class ChatRoomFragment extends BaseFragment implements ChatPanelCallback, FinishableEventSink {
    /**
     * Cached in onCreate and used as the context for tracking, popups, photo compression and the
     * camera.
     */
    public AppCompatActivity hostActivity;
    /**
     * Used for HTTP calls and every MessageEvent; it stays 0 when the arguments lack room_id.
     */
    public long roomId;
    /**
     * Every IM send and the SessionInfo use this id as a decimal string.
     */
    public long imRoomId;

    /**
     * Null until initViews runs, which is why the listener paths check it before adding messages.
     */
    public ChatRoomController inputPresenter;
    public ChatPanelManager giftPresenter;

    public ViewGroup rootLayout;

    public ConstraintLayout topGiftLayout;
    public ConstraintLayout bottomGiftLayout;

    public NetImageView topGiftImage;
    public NetImageView middleGiftImage;
    public NetImageView bottomGiftImage;

    public TextView noticeText;

    public ChatRoomApi roomPresenter;

    /**
     * Created on the first SVGA gift, then cleared and set to null in onDestroyView.
     */
    public SvgaDialogQueue svgaDialog;

    public TimedPopupWindow menuDialog;
    public GiftNotificationPopup leftGiftDialog;
    public GiftNotificationPopup rightGiftDialog;
    /**
     * Pending gift popups. Each inner list holds the messages of one series_send_id, or a single
     * gift that has no series, and each popup display polls one whole inner list.
     */
    public LinkedList<LinkedList<ChatRoomMessageWrapper>> giftQueue;

    public BaseMessageListener messageListener;

    public final IMExtension buildImExtension() {
        return AccountManager.buildImExtension();
    }

    /**
     * Both ids stay 0 when there is no bundle, because getLong returns 0 for a missing key.
     */
    public final void readRoomArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getLong("room_id");
            imRoomId = bundle.getLong("im_room_id");
        }
    }

    /**
     * Armed in onCreate and cleared in onRoomInfo, so the welcome is sent at most once per
     * fragment instance even if the view is recreated.
     */
    public boolean pendingIncomeAnimation;

    /**
     * Sends nothing when the account has no income animation text. Otherwise it sends an
     * empty-text ChatRoomEnterAttachment over IM and passes the returned wrapper to the listener
     * as if it had been received. If it reaches handleCommand, the enter attachment is consumed
     * there and is not listed.
     */
    public final void sendIncomeWelcome() {
        String text = AccountManager.getIncomeAnimation();
        AccountManager.getIncomeAnimationBg();
        ChatRoomEnterAttachment attachment =
                !TextUtils.isEmpty(text) ? new ChatRoomEnterAttachment() : null;

        if (attachment == null) {
            return;
        }

        ChatRoomMessageWrapper wrapper = ChatRoomManager.sendCustomMessage(String.valueOf(imRoomId), "", attachment, false, false, buildImExtension(), null);
        messageListener.onReceiveMessage(wrapper);
    }

    public final void showUserMenu(MessageWrapperAdapter messageAdapter) {
        if (messageAdapter.getUid() == 0 || messageAdapter.getUid() == AccountManager.getUid()) {
            RouteNavigator.openUserInfo(AccountManager.getUid());
            return;
        }
        BottomDialog bottomDialog = new BottomDialog(context);
        EventTracker.trackViewWithArgs(hostActivity, 0xFFFFFF5D, 5, AccountManager.buildGenderJson());
        EventTracker.trackViewWithArgs(hostActivity, 0xFFFFFF5C, 5, AccountManager.buildGenderJson());
        bottomDialog.addItem("@TA", v -> EventTracker.trackClickWithArgs(hostActivity, 0xFFFFFF5C, 5, AccountManager.buildGenderJson()));
        if (messageAdapter.getSex() >= 0 && messageAdapter.getSex() != AccountManager.getSex()) {
            EventTracker.trackViewWithArgs(hostActivity, 0xFFFFFF5B, 5, AccountManager.buildGenderJson());
            bottomDialog.addItem("查看资料", v -> {
                EventTracker.trackClickWithArgs(hostActivity, 0xFFFFFF5B, 5, AccountManager.buildGenderJson());
                RouteNavigator.openUserInfo(messageAdapter.getUid());
            });
            EventTracker.trackViewWithArgs(hostActivity, 0xFFFFFF5A, 5, AccountManager.buildGenderJson());
            bottomDialog.addItem("私信", v -> {
                EventTracker.trackClickWithArgs(hostActivity, 0xFFFFFF5A, 5, AccountManager.buildGenderJson());
                RouteNavigator.openSingleChat((String) messageAdapter.getNickName(), (String) messageAdapter.getAvatar(), messageAdapter.getContactId(), messageAdapter.getUid());
            });
        }

        bottomDialog.setCancelItem("取消", true, v -> {
            bottomDialog.dismiss();
        });
        bottomDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (AppCompatActivity) getActivity();
        readRoomArguments();
        pendingIncomeAnimation = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_room;
    }

    /**
     * roomPresenter must exist before initViews, because initViews reports IN_PAGE through it.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        roomPresenter = new ChatRoomApi(hostActivity, this);

        initViews(view);
    }

    /**
     * The listener comes first, then the session that wraps it, then the controller, which is
     * handed back to the listener through setController. Binding to the chat service is done last,
     * after the controller and panel manager exist.
     */
    public void initViews(View view) {
        rootLayout = view.findViewById(R.id.root_layout);
        topGiftLayout = view.findViewById(R.id.top_gift_container);
        bottomGiftLayout = view.findViewById(R.id.bottom_gift_container);
        topGiftImage = view.findViewById(R.id.top_gift_image);
        middleGiftImage = view.findViewById(R.id.gift_image_2);
        bottomGiftImage = view.findViewById(R.id.gift_image_3);
        noticeText = view.findViewById(R.id.notice_text);

        messageListener = new BaseMessageListener(String.valueOf(imRoomId), this) {
            @Override
            public boolean canStartRecord() {
                return true;
            }

            @Override
            public void setAdapter(MessageWrapperAdapter messageAdapter) {
                // The base class takes the adapter first. A null adapter then stops here, while a
                // non-null one records a click and opens showUserMenu for that sender.
                super.setAdapter(messageAdapter);
                if (messageAdapter == null) return;
                EventTracker.trackClickWithArgs(hostActivity, 0xFFFFFF5E, 5, AccountManager.buildGenderJson());
                showUserMenu(messageAdapter);
            }

            @Override
            public void onFileDownloaded(File file, boolean success) {

            }

            @Override
            public void onReceiveMessage(IMessageWrapper message) {
                // The base handling runs for every message, including notifications, before any
                // check here.
                super.onReceiveMessage(message);
                if (message.getMessageType() == MsgTypeEnum.notification.getValue()) {
                    return;
                }

                // The checks run in a fixed order. Visibility and filtering come before
                // handleCommand, so hidden or filtered commands never start gift popups, and
                // handleCommand comes before the list add, so consumed commands stay out of the
                // list.
                CommandAttachment commandAttachment = CommandAttachmentUtil.getCommandAttachment(message);
                IAttachmentBean attachmentBean = CommandAttachmentUtil.getCommand(commandAttachment);

                //Check chat room visibility
                if (attachmentBean instanceof ChatRoomBaseAttachment) {
                    // A null or empty list lets everyone see the message. With [7, 9] and a
                    // current uid of 8, the message is dropped with no further handling.
                    List<Long> visibleUids = ((ChatRoomBaseAttachment) attachmentBean).visible_uids;
                    if (visibleUids != null && visibleUids.size() > 0 && !visibleUids.contains(AccountManager.getUid())) {
                        return;
                    }
                }

                //Filter Message
                if (MessageFilter.isFilteredCommand(context, commandAttachment)) {
                    ChatRoomFragment.this.onReceiveFilterMsg(message);
                    return;
                }

                if (ChatRoomFragment.this.handleCommand(message, attachmentBean)) {
                    return;
                }

                // Own messages get the Out direction value. The cast expects every message
                // reaching this point to be a ChatRoomMessageWrapper.
                if (message.getUid() == AccountManager.getUid()) {
                    ((ChatRoomMessageWrapper) message).setDirect(MsgDirectionEnum.Out.getValue());
                }
                if (inputPresenter != null) {
                    inputPresenter.addMessage(message);
                }
                EventBus.getDefault().post(new MessageEvent(message, roomId));
            }

            @Override
            public void onMessageUpdated(String content, IMessageWrapper wrapper) {

            }

            @Override
            public void onSessionStateChanged(String content, boolean isTop) {
                super.onSessionStateChanged(content, isTop);
                if (!ChatRoomFragment.this.isMessageVisible(content)) return;
                if (isTop) {
                    if (AccountManager.checkDiamondEnough(hostActivity, "钻石余额不足，无法发送置顶消息")) {
                        roomPresenter.sendTextMessage(hostActivity, roomId, content);
                    }
                } else {
                    ChatRoomMessageWrapper textWrapper = ChatRoomManager.sendTextMessage(String.valueOf(imRoomId), content, true, true, buildImExtension(), null);
                    if (inputPresenter != null) {
                        inputPresenter.addMessage(textWrapper);
                    }
                    EventBus.getDefault().post(new MessageEvent(textWrapper, roomId));
                    ChatRoomFragment.this.scrollToBottom();
                }
            }
        };

        SessionInfo session = new SessionInfo(messageListener, String.valueOf(imRoomId), SessionTypeEnum.ChatRoom);
        inputPresenter = new ChatRoomController(session, view, this);
        messageListener.setController(inputPresenter);

        giftPresenter = new ChatPanelManager(session, view, this, "CHAT_ROOM");

        ChatServiceConnector.bind(context, messageListener);

        roomPresenter.reportRoomEvent(roomId, "IN_PAGE");
    }

    // Returns true when the message is consumed and must not be added to the message list.
    public final boolean handleCommand(IMessageWrapper message, IAttachmentBean bean) {
        // A detached fragment consumes nothing, so the message still goes to the list.
        if (!isAdded()) {
            return false;
        }
        // Guess and crops attachments get showAnim set, and LantaRenInviteAttachment gets chatType
        // 1; all three then return false and are listed normally.
        if (bean instanceof GiftChatRoomAttachment) {
            GiftChatRoomAttachment giftAttachment = (GiftChatRoomAttachment) bean;

            if (giftAttachment.gift == null) {
                return false;
            }

            // The SVGA animation is queued in addition to the popup below, not instead of it.
            if (TextUtils.equals(giftAttachment.gift.getAniType(), "SVGA") && !TextUtils.isEmpty(giftAttachment.gift.getAniUrl())) {
                if (svgaDialog == null) {
                    svgaDialog = new SvgaDialogQueue(context, null, false);
                }
                svgaDialog.enqueue(new SVGADialogBean(giftAttachment.gift.getAniUrl()));
            }

            showGiftAnimation((ChatRoomMessageWrapper) message, giftAttachment);

            // Only gifts in the middle of a series are consumed. With series_send_id "abc" and
            // series_stop false it returns true and the message is not listed. The stopping
            // message of the series, or any gift with no series id, is listed.
            return !TextUtils.isEmpty(giftAttachment.series_send_id) && !giftAttachment.series_stop;
        } else if (bean instanceof ChatGuessAttachment) {
            ((ChatGuessAttachment) bean).showAnim = true;
        } else if (bean instanceof ChatCropsAttachment) {
            ((ChatCropsAttachment) bean).showAnim = true;
        } else if (bean instanceof ChatRoomEnterAttachment) {
            // Enter notices are always consumed and never reach the list.
            handleEnterMessage(message);
            return true;
        } else if (bean instanceof LantaRenInviteAttachment) {
            ((LantaRenInviteAttachment) bean).chatType = 1;
        }
        return false;
    }

    @Override
    public void setDraft(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        switch (content) {
            case "action_image":
            case "action_photo":
                if (!AccountManager.isFemale()) {
                    ToastUtils.showToast(context, "该功能暂未开放");
                    return;
                }
                if (!isMessageVisible("")) return;
                if (TextUtils.equals(content, "action_photo")) {
                    PermissionHelper.requestPermissions(this, new PermissionCallback() {
                        @Override
                        public void onResult(boolean isAllGrant) {
                            super.onResult(isAllGrant);
                            if (isAllGrant) {
                                PhotoUtils.startCameraForResult(hostActivity, 200);
                            }
                        }
                    }, Manifest.permission.CAMERA);
                } else {
                    PhotoUtils.pickImagesFromFragment(this, 1, 100);
                }
                break;
            case "action_gif_crops":
            case "action_gif_guess":
                if (!isMessageVisible("")) return;
                boolean isCrops = TextUtils.equals(content, "action_gif_crops");
                // The command's description is used as the message text, and the wrapper is shown
                // locally at once, as text messages are.
                IAttachmentBean attachmentBean = isCrops ? new ChatCropsAttachment() : new ChatGuessAttachment();
                ChatRoomMessageWrapper messageWrapper = ChatRoomManager.sendCustomMessage(String.valueOf(imRoomId), attachmentBean.getDesc(true).toString(), attachmentBean, true, false, buildImExtension(), null);
                if (inputPresenter != null) {
                    inputPresenter.addMessage(messageWrapper);
                }
                EventBus.getDefault().post(new MessageEvent(messageWrapper, roomId));
                scrollToBottom();
                break;
            case "load_message_server":

                break;
            default:
                break;
        }
    }

    public final void handleEnterMessage(IMessageWrapper message) {
        if (message == null) {
            return;
        }
        IAttachmentBean bean = CommandAttachmentUtil.getCommand(message);
        if (!(bean instanceof ChatRoomEnterAttachment)) return;
        ChatRoomEnterAttachment enterCommand = (ChatRoomEnterAttachment) bean;
    }

    @Override
    public void onEvent(String jsonString) {
        DeepLinkRouter.handleUrl(jsonString, null);
    }

    @Override
    public void onReceiveFilterMsg(IMessageWrapper msg) {
        if (msg == null) return;
        final View view = getView();
        if (view == null) return;

        IAttachmentBean bean = CommandAttachmentUtil.getCommand(msg);
        if (bean == null) {
            return;
        }

        try {
            Objects.requireNonNull(bean.getMsgType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isMessageVisible(String content) {
        return true;
    }

    @Override
    public boolean hasMoreHistory() {
        return true;
    }

    @Override
    public void scrollToBottom() {

    }

    @Override
    public void refreshList() {

    }

    @Override
    public void updateMessage(String uuid, IMessageWrapper messageWrapper) {

    }

    @Override
    public void clearMessages() {

    }

    @Override
    public void addMessage(IMMessage msg) {

    }

    /**
     * Uses two popup slots, 1 on the left and 2 on the right. A series gift whose series_send_id
     * matches the message a showing popup holds joins that popup's own queue and returns. Failing
     * that, it joins the pending inner list with the same id, and failing that it starts a new
     * inner list, as any non-series gift does.
     */
    public final void showGiftAnimation(final ChatRoomMessageWrapper message, final GiftChatRoomAttachment attachment) {
        if (message == null || attachment == null || attachment.gift == null) {
            return;
        }
        final View view = getView();
        if (view == null) return;

        if (giftQueue == null) {
            giftQueue = new LinkedList<>();
        }

        if (leftGiftDialog == null) {
            leftGiftDialog = new GiftNotificationPopup(hostActivity);
        }

        if (rightGiftDialog == null) {
            rightGiftDialog = new GiftNotificationPopup(hostActivity);
        }

        boolean assigned = false;
        if (!TextUtils.isEmpty(attachment.series_send_id)) {
            if (leftGiftDialog.isShowing()) {
                ChatRoomMessageWrapper currentMessage = leftGiftDialog.getCurrentMessage();
                if (currentMessage != null) {
                    IAttachmentBean bean = CommandAttachmentUtil.getCommand(currentMessage);
                    if (bean instanceof GiftChatRoomAttachment) {
                        if (TextUtils.equals(attachment.series_send_id, ((GiftChatRoomAttachment) bean).series_send_id)) {
                            if (leftGiftDialog.getMessageQueue() == null) {
                                leftGiftDialog.setMessageQueue(new LinkedList<ChatRoomMessageWrapper>());
                            }
                            leftGiftDialog.getMessageQueue().offer(message);
                            leftGiftDialog.setPlaying(true);
                            return;
                        }
                    }
                }
            }
            if (rightGiftDialog.isShowing()) {
                ChatRoomMessageWrapper currentMessage = rightGiftDialog.getCurrentMessage();
                if (currentMessage != null) {
                    IAttachmentBean bean = CommandAttachmentUtil.getCommand(currentMessage);
                    if (bean instanceof GiftChatRoomAttachment) {
                        if (TextUtils.equals(attachment.series_send_id, ((GiftChatRoomAttachment) bean).series_send_id)) {
                            if (rightGiftDialog.getMessageQueue() == null) {
                                rightGiftDialog.setMessageQueue(new LinkedList<ChatRoomMessageWrapper>());
                            }
                            rightGiftDialog.getMessageQueue().offer(message);
                            rightGiftDialog.setPlaying(true);
                            return;
                        }
                    }
                }
            }
            // Only the head of each pending list is compared, since each inner list holds a single
            // series.
            for (LinkedList<ChatRoomMessageWrapper> queue : giftQueue) {
                ChatRoomMessageWrapper element = queue.getFirst();
                if (element != null) {
                    IAttachmentBean bean = CommandAttachmentUtil.getCommand(element);
                    if (bean instanceof GiftChatRoomAttachment) {
                        if (TextUtils.equals(attachment.series_send_id, ((GiftChatRoomAttachment) bean).series_send_id)) {
                            assigned = true;
                            queue.offer(message);
                            break;
                        }
                    }
                }
            }
        }
        if (!assigned) {
            LinkedList<ChatRoomMessageWrapper> queue = new LinkedList<>();
            queue.offer(message);
            giftQueue.offer(queue);
        }

        // When both slots are busy, the gift waits in giftQueue until a dismissal polls it.
        if (leftGiftDialog.isShowing() && rightGiftDialog.isShowing()) {
            return;
        }

        // The left slot is filled before the right, so with two pending lists the older one goes
        // to the left.
        if (!leftGiftDialog.isShowing()) {
            leftGiftDialog.showAtView(view, giftQueue.poll(), 1);
        }
        if (!rightGiftDialog.isShowing()) {
            rightGiftDialog.showAtView(view, giftQueue.poll(), 2);
        }

        // The listeners are replaced on every call. When a popup is dismissed it takes the next
        // inner list and also fills the other slot if that slot is idle; an empty queue leaves
        // both as they are.
        leftGiftDialog.setOnDismissListener(() -> {
            if (giftQueue == null || giftQueue.isEmpty()) return;
            leftGiftDialog.showAtView(view, giftQueue.poll(), 1);
            if (!rightGiftDialog.isShowing()) {
                rightGiftDialog.showAtView(view, giftQueue.poll(), 2);
            }
        });
        rightGiftDialog.setOnDismissListener(() -> {
            if (giftQueue == null || giftQueue.isEmpty()) return;
            if (!leftGiftDialog.isShowing()) {
                leftGiftDialog.showAtView(view, giftQueue.poll(), 1);
            }
            rightGiftDialog.showAtView(view, giftQueue.poll(), 2);
        });
    }

    /**
     * Applies the server's maximum message length to the panel. The welcome needs both
     * show_income_animation and the pending flag, so a second room-info result does not send it
     * again.
     */
    public void onRoomInfo(ChatRoomBean roomBean) {
        if (roomBean == null) {
            return;
        }

        if (giftPresenter != null) {
            giftPresenter.setMaxMsgLength(roomBean.max_msg_length);
        }

        if (roomBean.show_income_animation && pendingIncomeAnimation) {
            pendingIncomeAnimation = false;
            sendIncomeWelcome();
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds the listener before releasing the controller and panel manager that it uses.
        super.onDestroyView();
        ChatServiceConnector.unbind(context, messageListener);
        if (inputPresenter != null) {
            inputPresenter.release();
        }
        if (giftPresenter != null) {
            giftPresenter.release();
        }
        if (svgaDialog != null) {
            svgaDialog.clearQueue();
            svgaDialog = null;
        }
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
        // Emptied first, so the popups' dismiss listeners find nothing left to show.
        if (giftQueue != null) {
            giftQueue.clear();
        }
        if (leftGiftDialog != null) {
            leftGiftDialog.dismiss();
        }
        if (rightGiftDialog != null) {
            rightGiftDialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        if (giftPresenter != null) {
            giftPresenter.hideAll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        roomPresenter.reportRoomEvent(roomId, "OUT_PAGE");
        VoiceMessageHelper.stopPlayback();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match setDraft: 100 is the image picker and 200 is the camera.
        if (resultCode != AppCompatActivity.RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            if (data != null) {
                List<String> paths = Matisse.obtainPathResult(data);
                // The picked paths are compressed, and each File handed to onSuccess is sent as an
                // image message, added, posted and scrolled just like a text message.
                PhotoUtils.compressFileList(hostActivity, paths, new Callback<File>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file == null) return;
                        ChatRoomMessageWrapper messageWrapper = ChatRoomManager.sendImageMessage(String.valueOf(imRoomId), file, true, true, buildImExtension(), null, null);
                        inputPresenter.addMessage(messageWrapper);
                        EventBus.getDefault().post(new MessageEvent(messageWrapper, roomId));
                        scrollToBottom();
                    }
                });
            }
        } else if (requestCode == 200) {
            //相机拍照
            final String path = KvStore.getString("take_photo");
            // The photo path is read from KvStore under take_photo; an empty value leaves nothing
            // to send.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            PhotoUtils.compressFile(hostActivity, new File(path), new Callback<File>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    if (file == null) return;
                    ChatRoomMessageWrapper messageWrapper = ChatRoomManager.sendImageMessage(String.valueOf(imRoomId), file, true, true, buildImExtension(), null, null);
                    inputPresenter.addMessage(messageWrapper);
                    EventBus.getDefault().post(new MessageEvent(messageWrapper, roomId));
                    scrollToBottom();
                }
            });
        }
    }
}
