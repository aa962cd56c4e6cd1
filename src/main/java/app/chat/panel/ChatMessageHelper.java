/*
 * Static helpers around the NIM SDK for chat messages. They build text, audio, image and custom
 * command messages and choose each one's CustomMessageConfig. The builders copy the logged-in
 * account's extension map into the message's remote extension. Sending runs setPushInfo, then
 * AntiSpamHelper.applyAntiSpam, then MsgService.sendMessage. The send callbacks store the final
 * success or fail status through updateMessageStatus and report failure codes to EventSender. The
 * remaining methods wrap SDK calls for history queries, blacklists, user cards, unread counts and
 * local deletion.
 */
package app.chat.panel;

import android.content.Intent;
import android.text.TextUtils;

import app.im.message.ChatUserInfo;
import app.im.message.ImSdkManager;
import app.json.JsonUtil;
import app.stats.EventSender;
import app.util.AppContext;
import app.util.JsonBuilder;
import app.util.Logger;

import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.CustomAttachParser;
import cn.seltarel.im.custom.IAttachmentBean;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageHelper {

    /**
     * 创建文本消息
     *
     * @param account     用户Id
     * @param text        文本内容
     * @param sessionType 单聊或者群聊
     */
    public static IMMessage createTextMessage(String account, String text, SessionTypeEnum sessionType) {
        return createTextMessageWithExtension(account, text, null, sessionType);
    }

    /**
     * 清空服务器消息漫游
     */
    public static void clearHistory(String account) {
        if (!TextUtils.isEmpty(account)) {
            ImSdkManager.getMsgService().clearServerHistory(account, true);
        }
    }

    /**
     * 删除最近联系人
     */
    public static void deleteRecentSession(String account) {
        if (!TextUtils.isEmpty(account)) {
            // The contact is always removed as a P2P session.
            ImSdkManager.getMsgService().deleteRecentContact2(account, SessionTypeEnum.P2P);
        }
    }

    /**
     * 获取指定用户的用户名片信息
     */
    public static NimUserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    public static boolean isInBlackList(String account) {
        if (!TextUtils.isEmpty(account)) {
            // An empty account answers false without asking the SDK.
            return NIMClient.getService(FriendService.class).isInBlackList(account);
        }
        return false;
    }

    /**
     * 创建文本消息
     *
     * @param account     用户Id
     * @param text        文本内容
     * @param ext         用户扩展参数
     * @param sessionType 会话类型（单聊|群聊）
     */
    public static IMMessage createTextMessageWithExtension(String account, String text, Map<String, Object> ext,
                                                           SessionTypeEnum sessionType) {
        IMMessage message = MessageBuilder.createTextMessage(account, sessionType, text);
        // This remote extension stays only when there is no account info; otherwise the merged map
        // below replaces it.
        if (ext != null) {
            message.setRemoteExtension(ext);
        }
        // Set to success at creation. The sendMessage callbacks later store success or fail.
        message.setStatus(MsgStatusEnum.success);
        ChatUserInfo userInfo = ImSdkManager.getAccountInfo();
        if (userInfo != null) {
            Map<String, Object> extension = userInfo.getExtension();
            // ext entries overwrite matching keys of the account extension. For example, an
            // account map {level:1} plus ext {level:2, x:3} gives {level:2, x:3}.
            if (ext != null) {
                extension.putAll(ext);
            }
            message.setRemoteExtension(extension);
        }
        // buildConfig gets a null type, so its command branch never runs and every session type
        // receives a plain new config.
        CustomMessageConfig config = buildConfig(null,
                sessionType == SessionTypeEnum.Team ||
                        sessionType == SessionTypeEnum.ChatRoom);
        message.setConfig(config);
        return message;
    }

    public static int getUnreadCount() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    public static void notifyUnreadChanged() {
        // A local broadcast with action message_count_change, seen only by receivers registered
        // with LocalBroadcastManager in this process.
        Intent intent = new Intent("message_count_change");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(AppContext.get()).sendBroadcast(intent);
    }

    /**
     * 普通的config
     */
    public static CustomMessageConfig getNormalMessageConfig() {
        // Messages with this config are stored and roamed but are silent: they are not pushed and
        // not counted as unread.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false; //不推送
        config.enableUnreadCount = false;
        config.enableHistory = true;
        config.enableRoaming = true;
        config.enableSelfSync = true;
        config.enablePersist = true;    //需要存本地
        config.enableRoute = true;  //需要路由
        config.enablePushNick = false;//不推送昵称
        return config;
    }

    /**
     * 不存历史的config
     */
    public static CustomMessageConfig getNoHistoryMessageConfig() {
        // Messages with this config are still roamed and self-synced, but skip cloud history,
        // local storage and routing. They are also silent and not counted as unread.
        CustomMessageConfig config = new CustomMessageConfig();
        config.enablePush = false; //不推送
        config.enableUnreadCount = false;
        config.enableHistory = false;//不上云端漫游消息历史
        config.enableRoaming = true;
        config.enableSelfSync = true;
        config.enablePersist = false;    //不需要存本地
        config.enableRoute = false;  //不需要路由
        config.enablePushNick = false;//不推送昵称
        return config;
    }

    /**
     * 创建音频消息
     */
    public static IMMessage createAudioMessage(String sessionId, File file, long duration, SessionTypeEnum sessionType) {
        IMMessage message = MessageBuilder.createAudioMessage(sessionId, sessionType, file, duration);
        // Only the account extension is attached; there is no caller map to merge, unlike the text
        // and image builders.
        ChatUserInfo userInfo = ImSdkManager.getAccountInfo();
        if (userInfo != null) {
            Map<String, Object> extension = userInfo.getExtension();
            message.setRemoteExtension(extension);
        }
        CustomMessageConfig config = buildConfig(null,
                sessionType == SessionTypeEnum.Team ||
                        sessionType == SessionTypeEnum.ChatRoom);

        message.setConfig(config);
        return message;
    }

    /**
     * 创建图片消息
     */
    public static IMMessage createImageMessage(String sessionId, File file, SessionTypeEnum sessionType) {
        return createImageMessageWithExtension(sessionId, file, null, sessionType);
    }

    /**
     * 创建图片消息 带扩展字段
     */
    public static IMMessage createImageMessageWithExtension(String sessionId, File file,
                                                            Map<String, Object> extension, SessionTypeEnum sessionType) {
        // The file name doubles as the display name; file must be non-null.
        IMMessage message = MessageBuilder.createImageMessage(sessionId, sessionType, file, file.getName());
        CustomMessageConfig config = buildConfig(null,
                sessionType == SessionTypeEnum.Team ||
                        sessionType == SessionTypeEnum.ChatRoom);
        message.setConfig(config);
        // The content is the same image text that setPushInfo uses for image push content.
        message.setContent("[图片]");
        ChatUserInfo userInfo = ImSdkManager.getAccountInfo();
        if (userInfo != null) {
            Map<String, Object> infoExtension = userInfo.getExtension();
            if (extension != null) {
                infoExtension.putAll(extension);
            }
            message.setRemoteExtension(infoExtension);
        }
        return message;
    }

    /**
     * 更新消息状态
     */
    public static void updateMessageStatus(IMMessage message) {
        // Writes the message's current status to the local store, so callers set the status first.
        NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
    }

    /**
     * 构建一个普通命令的消息
     */
    public static IMMessage createCommandMessage(String account, String notification_content, IAttachmentBean attachment, int config) {
        // Always builds a P2P custom message; config selects the CustomMessageConfig as in
        // createCustomMessage.
        return createCustomMessage(account, notification_content, attachment, SessionTypeEnum.P2P, config);
    }


    /**
     * 构建一个命令类型的消息
     */
    public static IMMessage createCustomMessage(String account, String command, IAttachmentBean attachment,
                                                SessionTypeEnum type, int config) {
        IMMessage message = MessageBuilder.createCustomMessage(account, type, command, toCommandAttachment(attachment));
        message.setContent(command);
        // Marked success at creation; the send callbacks later overwrite this with success or
        // fail.
        message.setStatus(MsgStatusEnum.success);
        ChatUserInfo userInfo = ImSdkManager.getAccountInfo();
        if (userInfo != null) {
            Map<String, Object> extension = userInfo.getExtension();
            message.setRemoteExtension(extension);
        }
        CustomMessageConfig messageConfig;
        // 0 gives a default config, 1 the stored-but-silent one, and 2 the no-history one. Any
        // other value, such as 3, falls back to the default.
        switch (config) {
            case 0:
                messageConfig = defaultConfig();
                break;
            case 1:
                messageConfig = getNormalMessageConfig();
                break;
            case 2:
                messageConfig = getNoHistoryMessageConfig();
                break;
            default:
                messageConfig = defaultConfig();
                break;
        }
        message.setConfig(messageConfig);
        return message;

    }

    public static CommandAttachment toCommandAttachment(IAttachmentBean attachment) {
        // The anonymous subclass serializes the bean only when toJson is called; attachment must
        // be non-null.
        CommandAttachment commandAttachment = new CommandAttachment(attachment.getMsgType(), 0) {
            @Override
            public String toJson(boolean send) {
                JSONObject data = null;
                // If the bean's JSON does not parse, data stays null and packData receives null.
                try {
                    data = new JSONObject(JsonUtil.toJson(attachment));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return CustomAttachParser.packData(attachment.getMsgType(), data);
            }
        };
        commandAttachment.setData(attachment);
        return commandAttachment;
    }


    /**
     * 从本地 DB 中删除一条指定的消息
     */
    public static void deleteMessage(IMMessage imMessage) {
        if (imMessage != null) {
            // Removes only the local copy; a null message is ignored.
            ImSdkManager.getMsgService().deleteChattingHistory(imMessage);
        }
    }

    /**
     * 根据起始Message查询历史消息, 起始消息如果填null为不指定Message，先查询最新消息。
     *
     * @param sessionId   会话sessionId
     * @param anchor      起始消息,如果没有填null
     * @param loadMessage 指定的最大查询条数
     * @return 返回的消息列表
     */
    public static List<IMMessage> queryHistory(String sessionId, IMMessage anchor, int loadMessage) {
        if (anchor == null) {
            // Without an anchor, an empty P2P message stamped with the current time is used.
            // QUERY_OLD then returns up to loadMessage of the latest messages older than now.
            anchor = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, System.currentTimeMillis());
        }
        List<IMMessage> imMessages = NIMClient.getService(MsgService.class).queryMessageListExBlock(anchor,
                QueryDirectionEnum.QUERY_OLD, loadMessage, false);
        return imMessages;
    }

    public static void addToBlackList(String account) {
        if (!TextUtils.isEmpty(account)) {
            NIMClient.getService(FriendService.class).addToBlackList(account);
        }
    }

    public static void removeFromBlackList(String account, RequestCallback<Void> callback) {
        // When the account is empty, the SDK is not called and the callback never runs.
        if (!TextUtils.isEmpty(account)) {
            NIMClient.getService(FriendService.class).removeFromBlackList(account)
                    .setCallback(callback);
        }
    }

    public static CustomMessageConfig buildConfig(String type, boolean isGroupChat) {
        CustomMessageConfig config = new CustomMessageConfig();
        // Only a non-empty type ending in Command, such as InviteCommand, turns off push, unread
        // count, history, roaming and self-sync. Null and other types get an untouched new config.
        if (!TextUtils.isEmpty(type) && type.endsWith("Command")) {
            config.enablePush = false;
            config.enableUnreadCount = false;
            config.enableHistory = false;
            config.enableRoaming = false;
            config.enableSelfSync = false;
        }
        return config;
    }

    public static CustomMessageConfig defaultConfig() {
        CustomMessageConfig config = new CustomMessageConfig();
        return config;
    }

    public static void sendCommand(String uid, String type, String notification_content,
                                   IAttachmentBean attachment, int config) {
        IMMessage message = createCommandMessage(uid, notification_content, attachment, config);
        // type is passed as sendMessage's pushNick argument, and the command is sent with resend
        // true and anti-spam on.
        sendMessage(message, type, true, true);
    }


    /**
     * 消息发送
     *
     * @param pushNick      推送昵称
     * @param resend        false:发送消息前，先更新消息为发送中状态 true:直接重发消息
     * @param useAntiSpamin 是否打开网易云盾反垃圾服务
     */
    public static void sendMessage(final IMMessage msg, String pushNick, boolean resend,
                                    boolean useAntiSpamin) {
        setPushInfo(msg, pushNick, null);
        // setPushInfo and applyAntiSpam both modify msg in place, so antiSpamMessage is the same
        // object that gets sent.
        final IMMessage antiSpamMessage = AntiSpamHelper.applyAntiSpam(msg, useAntiSpamin);
        NIMClient.getService(MsgService.class).sendMessage(antiSpamMessage, resend).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Logger.debug("send p2p message success");
                antiSpamMessage.setStatus(MsgStatusEnum.success);
                // Each outcome is written back to the local store through updateMessageStatus.
                updateMessageStatus(antiSpamMessage);
            }

            @Override
            public void onFailed(int code) {
                Logger.debug("send p2p message failed:" + code);
                antiSpamMessage.setStatus(MsgStatusEnum.fail);
                updateMessageStatus(antiSpamMessage);
                JsonBuilder builder = JsonBuilder.create();
                builder.put("nim_id", antiSpamMessage.getSessionId());
                builder.put("nim_fail_result", code + "");
                String extra = builder.getJson().toString();
                // A failure code becomes a send_fail event whose extra JSON holds the session id
                // under nim_id and the code as a string under nim_fail_result.
                EventSender.trackEvent(AppContext.get(), "send_fail", -1129L, 5, 1, "", extra);
            }

            @Override
            public void onException(Throwable exception) {
                // Exceptions only mark the message failed; no tracking event is sent for them.
                Logger.debug("send p2p message failed:" + exception.getMessage());
                antiSpamMessage.setStatus(MsgStatusEnum.fail);
                updateMessageStatus(antiSpamMessage);
            }
        });
    }

    /**
     * Called when a send fails with one of the codes the blacklist-checking send watches for.
     */
    public interface BlackListCallback {
        void isInBlackList();
    }

    public static void sendMessageWithBlacklistCheck(final IMMessage msg, String pushNick, boolean resend,
                                                     boolean useAntiSpamin, final BlackListCallback callback) {
        // Same pipeline as sendMessage, with an added notification on certain failure codes.
        setPushInfo(msg, pushNick, null);
        final IMMessage antiSpamMessage = AntiSpamHelper.applyAntiSpam(msg, useAntiSpamin);
        NIMClient.getService(MsgService.class).sendMessage(antiSpamMessage, resend).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Logger.debug("send p2p message success");
                antiSpamMessage.setStatus(MsgStatusEnum.success);
                updateMessageStatus(antiSpamMessage);
            }

            @Override
            public void onFailed(int code) {
                Logger.debug("send p2p message failed:" + code);
                // Codes 403 and 7101 invoke the callback before the message is marked failed;
                // callback must be non-null for them.
                if (code == 403 || code == 7101) {
                    callback.isInBlackList();
                }
                antiSpamMessage.setStatus(MsgStatusEnum.fail);
                updateMessageStatus(antiSpamMessage);
                JsonBuilder builder = JsonBuilder.create();
                builder.put("nim_id", antiSpamMessage.getSessionId());
                builder.put("nim_fail_result", code + "");
                String extra = builder.getJson().toString();
                EventSender.trackEvent(AppContext.get(), "send_fail", -1129L, 5, 1, "", extra);
            }

            @Override
            public void onException(Throwable exception) {
                Logger.debug("send p2p message failed:" + exception.getMessage());
                antiSpamMessage.setStatus(MsgStatusEnum.fail);
                updateMessageStatus(antiSpamMessage);
            }
        });
    }

    public static IMMessage setPushInfo(IMMessage msg, String pushNick, String pushTitle) {

        // A fresh payload replaces any earlier push payload. It always carries the sound file and
        // adds pushTitle only when that is non-empty.
        Map<String, Object> payload = new HashMap<>();
        payload.put("sound", "push_volunteer.m4a");
        if (!TextUtils.isEmpty(pushTitle)) {
            payload.put("pushTitle", pushTitle);
        }
        if (!TextUtils.isEmpty(pushNick)) {
            // With nick A, a text message "hi" gets push content "A:hi" and an image gets
            // "A:[图片]". Other types, or an empty nick, leave the push content unchanged.
            if (msg.getMsgType() == MsgTypeEnum.text) {
                msg.setPushContent(pushNick + ":" + msg.getContent());
            } else if (msg.getMsgType() == MsgTypeEnum.image) {
                msg.setPushContent(pushNick + ":" + "[图片]");
            }
        }
        // The existing config is reused so its other settings survive; only enablePushNick is
        // turned off.
        CustomMessageConfig config = msg.getConfig();
        if (config == null) {
            config = new CustomMessageConfig();
        }
        config.enablePushNick = false;
        msg.setConfig(config);
        msg.setPushPayload(payload);
        return msg;
    }
}
