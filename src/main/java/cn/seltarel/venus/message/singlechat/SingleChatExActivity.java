/*
 * Extends the one-to-one chat screen with checks before sending, a header, an options menu, photo
 * sending and a voice-room entry. onCreate reads the target uid, IM id, nick name and bind flag
 * from the intent, creates a ChatPresenter and asks it for chat info; onChatInfo stores the answer
 * in chatInfo, which the forbidden-word check in isMessageVisible later reads. Picked or taken
 * photos come back through onActivityResult, are compressed and are sent through the chat
 * fragment. A delete-friend command clears friendExists, after which sends are refused and finish
 * deletes the conversation.
 */
package cn.seltarel.venus.message.singlechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.chat.panel.ChatMessageHelper;
import cn.seltarel.im.bean.IMessageWrapper;
import cn.seltarel.im.bean.keep.ForbiddenWords;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.CommandAttachmentUtil;
import cn.seltarel.im.custom.IAttachmentBean;
import cn.seltarel.im.custom.command.GameLantaRenAttachment;
import cn.seltarel.im.ui.SingleChatActivity;
import cn.seltarel.venus.R;
import cn.seltarel.venus.bean.UserInfo;
import cn.seltarel.venus.bean.func.ChatInfo;
import cn.seltarel.venus.dialog.BaseDialog;
import cn.seltarel.venus.dialog.BottomDialog;
import cn.seltarel.venus.dialog.ReportDialog;
import cn.seltarel.venus.message.RecentContactFragmentEx;

import app.util.Callback;
import app.util.JsonBuilder;
import app.util.KvStore;
import app.util.PhotoUtils;
import app.stats.EventSender;
import app.stats.EventTracker;
import app.toast.ToastUtils;
import app.account.AccountManager;
import app.contract.dialog.SimpleDialog;
import app.login.bindphone.BindPhoneDialog;
import app.core.feature.message.friend.ChatEventHandler;
import app.core.feature.message.friend.ReportGuard;
import app.core.feature.message.singlechat.BlacklistDialogListener;
import app.core.feature.message.singlechat.ChatPresenter;
import app.core.feature.message.singlechat.RemoveBlacklistCallback;
import app.core.feature.message.singlechat.SingleChatView;
import app.remote.api.LantaRenJoinHelper;
import app.route.DeepLinkRouter;
import app.route.RouteNavigator;
import app.chat.ChatController;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

@Route(path = "/chat/single")
public class SingleChatExActivity extends SingleChatActivity implements SingleChatView {

    /**
     * Uid of the other user; 0 when the intent lacks it, which also makes the report menu item do
     * nothing.
     */
    public long targetUid;
    /**
     * IM account id of the other side; stays null when the intent gives neither an IM id nor a
     * positive uid.
     */
    public String imId = "";
    public String nickName;
    /**
     * The intent default is true, so a screen opened without PARAMS_NEED_BIND asks for phone
     * binding before anything is sent.
     */
    public Boolean needBind = false;
    /**
     * Null until onChatInfo runs, so the forbidden-word check is skipped before the chat info
     * arrives.
     */
    public ChatInfo chatInfo;
    /**
     * Only a delete-friend command clears it; while it is false, isMessageVisible refuses sends
     * and finish removes the conversation.
     */
    public boolean friendExists = true;
    public ChatPresenter presenter;

    @Override
    public JSONObject getTrackProperties() {
        return EventSender.buildContentJsonWithArgs(-2L,
                22,
                AccountManager.buildGenderJson());
    }

    /**
     * Returns whether a message may go out and shows the reason when it may not. The checks run in
     * a fixed order: binding first, so an unbound user sees only the bind dialog; then the first
     * matching forbidden-word group's tip; then the friend check. setDraft calls it with an empty
     * string, which skips the word check.
     */
    @Override
    public boolean isMessageVisible(String msg) {
        if (needBind) {
            BindPhoneDialog dialog = new BindPhoneDialog("im");
            // A bound phone lifts the block; the dialog closes itself after binding.
            dialog.setSuccessCallback(s -> {
                // Only the in-memory flag is cleared; a newly opened screen reads PARAMS_NEED_BIND
                // from its intent again.
                needBind = false;
                return null;
            });
            dialog.show(getSupportFragmentManager(), BindPhoneDialog.class.getName());
            return false;
        }
        // Plain substring match: with the word list ["ab"], the message "cabd" matches and that
        // group's tip_text becomes the tip.
        if (chatInfo != null && chatInfo.forbidden_words != null && !TextUtils.isEmpty(msg)) {
            String tip = "";
            for (ForbiddenWords item : chatInfo.forbidden_words) {
                if (item == null || item.words == null) {
                    continue;
                }
                // The inner break ends this group at its first matching word; the outer break
                // stops only at a group that gave a non-empty tip, so a match whose tip_text is
                // empty lets later groups still be searched.
                for (int i = 0; i < item.words.size(); i++) {
                    if (msg.contains(item.words.get(i))) {
                        tip = item.tip_text;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(tip)) {
                    break;
                }
            }
            // A tip dialog with only a confirm button is shown, and the send is refused.
            if (!TextUtils.isEmpty(tip)) {
                BaseDialog dialog = new SimpleDialog(activity);
                dialog.setTitleText(tip);
                dialog.setTitleSize(16);
                dialog.setShowCancel(false);
                dialog.setConfirmText("知道了");
                dialog.self();
                return false;
            }
        }
        if (!isFriendExists()) {
            ToastUtils.showToast(this, R.string.friend_not_exist);
            return false;
        }
        return true;
    }

    @Override
    public void finish() {
        // Set false by a delete-friend command, so closing the screen also removes this
        // conversation from the recent-contact list.
        if (!friendExists) {
            RecentContactFragmentEx.deleteConversation(imId);
        }
        super.finish();
    }

    @Override
    public boolean hasMoreHistory() {
        return super.hasMoreHistory();
    }

    /**
     * Whichever non-empty title arrives first stays: addHeaderView offers the intent's nick name
     * and onChatInfo the server's. A null intent nick sets an empty title, which the server nick
     * can still fill. Exceptions are printed and swallowed.
     */
    public void setTitleIfEmpty(String title) {
        try {
            TextView txtTitle = findViewById(R.id.txtTitle);
            if (txtTitle != null && TextUtils.isEmpty(txtTitle.getText())) {
                txtTitle.setText(title == null ? "" : title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击相册: 1.压缩、2.发送图片
     * 点击相机: 1.压缩、2.发送图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick or capture sends nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request 100 is the gallery pick started in setDraft; request 200 reads the camera file
        // path stored under take_photo.
        if (requestCode == 100) {//获取相册图片上传
            if (data != null) {
                List<String> paths = Matisse.obtainPathResult(data);
                //压缩图片
                PhotoUtils.compressFileList(activity, paths, new Callback<File>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        IMMessage message = ChatMessageHelper.createImageMessageWithExtension(imId, file, null, SessionTypeEnum.P2P);
                        ChatController fragment = findChatFragment();
                        if (fragment != null) {
                            // Sent with false, whereas addMessage passes true.
                            fragment.sendMessage(message, false);
                        }
                    }
                });
            }
        } else if (requestCode == 200) {
            String file = KvStore.getString("take_photo");
            // No stored path means there is no camera file, so nothing is compressed or sent.
            if (TextUtils.isEmpty(file)) {
                return;
            }
            PhotoUtils.compressFile(activity, new File(file), new Callback<File>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    IMMessage message = ChatMessageHelper.createImageMessage(imId, file, SessionTypeEnum.P2P);
                    ChatController fragment = findChatFragment();
                    if (fragment != null) {
                        fragment.sendMessage(message, false);
                    }
                }
            });
        }

    }

    @Override
    public void refreshList() {
        super.refreshList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing uid gives 0, and a missing bind flag gives true.
        targetUid = intent.getLongExtra("PARAMS_UID", 0);
        imId = intent.getStringExtra("PARAMS_IM_ID");
        String avatar = intent.getStringExtra("PARAMS_AVATAR");
        nickName = intent.getStringExtra("PARAMS_NICK_NAME");
        needBind = intent.getBooleanExtra("PARAMS_NEED_BIND", true);
        // Example: no PARAMS_IM_ID and a uid of 1024 give imId "1024".
        if (TextUtils.isEmpty(imId) && targetUid > 0) {
            imId = String.valueOf(targetUid);
        }
        // Must exist before loadSession, which otherwise does nothing; loadSession asks it for
        // chat info by uid and IM id.
        presenter = new ChatPresenter(this, this);
        loadSession();
    }

    public final void loadSession() {
        if (presenter != null) {
            presenter.loadChatInfo(this, targetUid, imId);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        addHeaderView();
    }

    @Override
    public void onReceiveFilterMsg(IMessageWrapper messageWrapper) {
        // After the base handling, only a command of type CHAT_DELETE_FRIEND_COMMAND changes state
        // here; other messages and commands are ignored.
        super.onReceiveFilterMsg(messageWrapper);
        if (messageWrapper == null) {
            return;
        }
        IAttachmentBean data = CommandAttachmentUtil.getCommand(messageWrapper);
        if (data == null) {
            return;
        }
        String msgType = data.getMsgType();
        switch (msgType) {
            case "CHAT_DELETE_FRIEND_COMMAND":
                friendExists = false;
                break;
        }
    }

    @Override
    public void preInit() {
        // FLAG_SECURE also keeps the window content out of screen recordings.
        super.preInit();
        // 不允许录屏时禁止截屏
        if (!AccountManager.getUserInfo().record_screen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public void addHeaderView() {
        // The container is emptied first, so calling this again leaves a single header instead of
        // stacking them.
        ViewGroup container = findViewById(R.id.llContainer);
        if (container != null) {
            container.removeAllViews();
            View header = View.inflate(this, R.layout.layout_single_chat_header, container);
            setTitleIfEmpty(nickName);
            Intent intent = getIntent();
            // A screen opened with service=true gets no click handler, so tapping its header opens
            // no profile.
            if (intent == null || !intent.getBooleanExtra("service", false)) {
                header.setOnClickListener(v -> RouteNavigator.openUserInfo(targetUid));
            }
        }
    }

    @Override
    public void clearMessages() {
        BottomDialog dialog = new BottomDialog(this);
        dialog.addItem("查看资料", v -> {
            RouteNavigator.openUserInfo(targetUid);
        });
        dialog.addItem("举报", v -> {
            // Reporting needs a positive uid and must pass ReportGuard's check for this IM id and
            // uid; a failed guard shows a toast, a missing uid does nothing.
            if (targetUid <= 0) {
                return;
            }
            if (!ReportGuard.canReport(imId, targetUid)) {
                ToastUtils.showToast(this, R.string.can_not_report);
                return;
            }
            ReportDialog.show(System.currentTimeMillis(), getSupportFragmentManager(), String.valueOf(targetUid), "User", reportListener);
        });
        // Removing from the blacklist happens at once, while adding first asks for confirmation
        // through BlacklistDialogListener.
        if (ChatMessageHelper.isInBlackList(imId)) {
            dialog.addItem("移除黑名单", v -> {
                ChatMessageHelper.removeFromBlackList(imId, new RemoveBlacklistCallback(this));
            });
        } else {
            dialog.addItem("加入黑名单", v -> {
                SimpleDialog simpleDialog = new SimpleDialog(this);
                simpleDialog.setTitleText("是否将对方拉黑？");
                simpleDialog.setMessageText("拉黑后，该用户将不会出现你的聊天列表，且聊天记录将被清空");
                simpleDialog.setConfirmText("确定");
                simpleDialog.setCancelText("取消");
                simpleDialog.setDialogListener(new BlacklistDialogListener(this));
                simpleDialog.show();
            });
        }
        dialog.show();
    }

    /**
     * Shows the enter-room strip only when the info has a positive voice_room_id and a non-empty
     * live tag, and hides it otherwise. Null info or a missing view leaves the strip untouched.
     */
    public final void showLiveEntry(ChatInfo info) {
        TextView txtEnter = findViewById(R.id.txt_enter_room);
        View container = findViewById(R.id.ll_enter_room);
        if (txtEnter == null || info == null || container == null) {
            return;
        }
        if (info.voice_room_id > 0 && !TextUtils.isEmpty(info.getLiveTag())) {
            txtEnter.setText(info.getLiveTag());
            container.setVisibility(View.VISIBLE);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The uid as text, for tracking only; it stays empty when the info has no
                    // user.
                    String toRoom = "";
                    if (info != null && info.user != null) {
                        toRoom = info.user.uid + "";
                    }
                    // isOnSeat only chooses which jump source and click event are tracked; both
                    // paths then join the same voice room.
                    if (info.isOnSeat()) {
                        EventTracker.trackJumpFrom(activity, "chat_live");
                        JsonBuilder builder = JsonBuilder.create();
                        builder.put("uid", toRoom);
                        EventTracker.trackClickWithArgs(activity, -2001L, 5, builder.getJson().toString());
                    } else {
                        EventTracker.trackJumpFrom(activity, "chat_room");
                        JsonBuilder builder = JsonBuilder.create();
                        builder.put("uid", toRoom);
                        EventTracker.trackClickWithArgs(activity, -2002L, 5, builder.getJson().toString());
                    }
                    if (info.voice_room_id <= 0) {
                        return;
                    }
                    LantaRenJoinHelper.INSTANCE.joinRoom(SingleChatExActivity.this, info.voice_room_id, LantaRenJoinHelper.INSTANCE.createArgs("chat", null), null);
                }
            });
        } else {
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDraft(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "load_message_server":

                break;
            case "action_photo":
            case "action_image":
                if (!isMessageVisible("")) {
                    return;
                }
                PhotoUtils.pickImagesFromActivity(SingleChatExActivity.this, 1, 100);
                break;
            default:
                break;
        }
    }

    @Override
    public void onChatInfo(ChatInfo info, boolean success) {
        chatInfo = info;
        if (info != null) {
            AccountManager.setDunInfo(info.dun_info);
            UserInfo ui = info.user;
            String avatar = ui.avatar;
            setTitleIfEmpty(ui.nick_name);
            showLiveEntry(info);
        }
    }

    public boolean isFriendExists() {
        return friendExists;
    }

    @Override
    public void updateMessage(String action, IMessageWrapper wrapper) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        MsgAttachment attachment = wrapper.getAttachment();
        switch (action) {
            case "GAME_VOICE_ROOM_CLICK":
                if (attachment instanceof CommandAttachment) {
                    IAttachmentBean customAttachment = CommandAttachmentUtil.getCommand((CommandAttachment) attachment);
                    if (customAttachment instanceof GameLantaRenAttachment) {
                        GameLantaRenAttachment entry = (GameLantaRenAttachment) customAttachment;
                        LantaRenJoinHelper.INSTANCE.joinRoom(this, entry.room_id.longValue(), null, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    {
        new ChatEventHandler() {

        };
    }

    @Override
    public void onEvent(String url) {
        DeepLinkRouter.handleUrl(url, null);
    }

    @Override
    public void addMessage(IMMessage message) {
        // After the base class adds the message, it is also sent through the chat fragment when
        // one is found.
        super.addMessage(message);
        ChatController fragment = findChatFragment();
        if (fragment != null) {
            fragment.sendMessage(message, true);
        }
    }

    public ReportDialog.ReportCallback reportListener = new ReportDialog.ReportCallback() {
        @Override
        public void onSubmit() {
        }

        @Override
        public void onDismiss() {
        }
    };

}
