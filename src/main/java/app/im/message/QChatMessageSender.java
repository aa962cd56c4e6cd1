/*
 * Sends and reads messages in channels through the QChat message service of the NIM SDK. Every
 * send overload builds a QChatSendMessageParam and ends in the nine-argument sendMessage. That
 * method adds the user JSON and spam fields, mention and push settings and an optional attachment,
 * applies QChat anti-spam, and sends. It returns a wrapper of the local message at once, and the
 * server's copy arrives later through the callback. pullHistory reads a time range and hands the
 * list over reversed.
 */
package app.im.message;

import app.chat.panel.ChatMessageHelper;
import app.chat.panel.QChatAntiSpamHelper;
import app.chat.panel.ResultCallback;
import app.util.Callback;
import app.util.Logger;

import cn.seltarel.im.bean.IMExtension;
import cn.seltarel.im.bean.QChatMessageWrapper;
import cn.seltarel.im.custom.CommandAttachment;
import cn.seltarel.im.custom.IAttachmentBean;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.qchat.QChatMessageService;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.param.QChatGetMessageHistoryParam;
import com.netease.nimlib.sdk.qchat.param.QChatSendMessageParam;
import com.netease.nimlib.sdk.qchat.result.QChatGetMessageHistoryResult;
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QChatMessageSender {

    /**
     * Looks the service up from NIMClient on each call.
     */
    public static QChatMessageService getQChatMessageService() {
        return NIMClient.getService(QChatMessageService.class);
    }

    /**
     * Same as the sendMessage with an attachment and a spam map, with neither.
     */
    public static QChatMessageWrapper sendMessage(QChatSendMessageParam message, boolean mentionAll,
                                                   List<String> mentions, boolean checkSpam, boolean stored, IMExtension user, ResultCallback<QChatMessageWrapper> callback) {
        return sendMessage(message, mentionAll, mentions, null, checkSpam, stored, user, null, callback);
    }

    public static QChatMessageWrapper sendMessage(QChatSendMessageParam message, boolean mentionAll,
                                                   List<String> mentions, CommandAttachment attachment, boolean checkSpam, boolean stored, IMExtension user, ResultCallback<QChatMessageWrapper> callback) {
        return sendMessage(message, mentionAll, mentions, attachment, checkSpam, stored, user, null, callback);
    }

    /**
     * Fills in the param, applies anti-spam, and sends. The mentionAll flag is set on the param in
     * every case, while mentions and attachment are set only when non-null. Push is always enabled
     * with the nick, and the push text is copied from the body.
     */
    public static QChatMessageWrapper sendMessage(QChatSendMessageParam message, boolean mentionAll,
                                                   List<String> mentions, CommandAttachment attachment, boolean checkSpam, boolean stored,
                                                   IMExtension user, Map<String, Object> spam, ResultCallback<QChatMessageWrapper> callback) {
        // Same merge order as the chat-room sender: the map starts from the existing extension,
        // then gets "user", then the spam entries. Spam is skipped when user is null.
        if (user != null) {
            Map<String, Object> serverExt = message.getExtension();
            if (serverExt == null) {
                serverExt = new HashMap<>();
            }
            serverExt.put("user", user.format2JSONObject());
            if (spam != null) {
                serverExt.putAll(spam);
            }
            message.setExtension(serverExt);
        }

        /**
         * 设置@所有人属性
         */
        message.setMentionedAll(mentionAll);
        /**
         * 设置推送文本
         */
        message.setPushContent(message.getBody());
        /**
         * 设置被@的账号属性
         */
        if (mentions != null) {
            // Copies mentions into a new list, so later changes to the caller's list do not reach
            // the param.
            ArrayList mentionedAccList = new ArrayList<String>(mentions);
            message.setMentionedAccidList(mentionedAccList);
        }

        /**
         * 设置消息按云端推送规则进行消息推送
         */
        message.setPushEnable(true);
        /**
         * 设置云端推送昵称使能属性
         */
        message.setNeedPushNick(true);
        // A null attachment keeps whatever attachment the param already had, for example the image
        // JSON set by sendImageMessage.
        if (attachment != null) {
            message.setAttachment(attachment);
        }

        message = QChatAntiSpamHelper.applyAntiSpam(message, checkSpam);
        // Converts the anti-spam result before sending. The returned wrapper reflects the local
        // message, not the server's reply.
        QChatMessage imMessage = message.toQChatMessage();
        /**
         * 提交发送消息请求，请求成功通过onSuccess()获取发送成功的消息实体
         */
        NIMClient.getService(QChatMessageService.class).sendMessage(message).setCallback(new RequestCallback<QChatSendMessageResult>() {
            @Override
            public void onSuccess(QChatSendMessageResult result) {
                Logger.debug("send chatroom message success");
                if (callback != null) {
                    // Success hands back a new wrapper around the message the server returned,
                    // which can differ from the one returned by this method.
                    callback.onSuccess(new QChatMessageWrapper(result.getSentMessage()));
                }
            }

            @Override
            public void onException(Throwable exception) {
                Logger.error("send chatroom message failed:" + exception.getMessage());
                if (callback != null) {
                    // Exceptions carry no code, so 1000 is reported.
                    callback.onFailed(1000);
                }
            }

            @Override
            public void onFailed(int code) {
                Logger.error("send chatroom message failed:" + code);
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });
        return new QChatMessageWrapper(imMessage);
    }

    public static QChatMessageWrapper sendTextMessage(long serverId, long channelId, String header, boolean checkSpam, boolean stored, IMExtension user, ResultCallback<QChatMessageWrapper> callback) {
        // Plain text with no mentions and no @-all. header becomes the body, and so also the push
        // text.
        QChatSendMessageParam message = new QChatSendMessageParam(serverId, channelId, MsgTypeEnum.text);
        message.setBody(header);
        return sendMessage(message, false, null, checkSpam, stored, user, callback);
    }

    /**
     * 发送文本消息
     */
    public static QChatMessageWrapper sendTextMessage(long serverId, long channelId, String header, boolean mentionAll,
                                                      List<String> mentions, boolean checkSpam, boolean stored, IMExtension user, ResultCallback<QChatMessageWrapper> callback) {
        QChatSendMessageParam message = new QChatSendMessageParam(serverId, channelId, MsgTypeEnum.text);
        message.setBody(header);
        return sendMessage(message, mentionAll, mentions, checkSpam, stored, user, callback);
    }

    /**
     * 图片消息
     */
    public static QChatMessageWrapper sendImageMessage(long serverId, long channelId, File file, boolean checkSpam, boolean stored, IMExtension user, Map spam, ResultCallback<QChatMessageWrapper> callback) {
        // Attaches an ImageAttachment that carries only the local file path, serialized to JSON.
        // No body is set, so the push content copied from the body comes from the param as built
        // here.
        QChatSendMessageParam message = new QChatSendMessageParam(serverId, channelId, MsgTypeEnum.image);
        FileAttachment attachment = new ImageAttachment();
        attachment.setPath(file.getPath());
        message.setAttach(attachment.toJson(false));
        return sendMessage(message, false, null, null, checkSpam, stored, user, spam, callback);
    }

    /**
     * Reads history from fromTime to endTime, returning at most limit messages. The callback is
     * held weakly and dropped if it is collected. A null result and failures go to onStart.
     */
    public static void pullHistory(long serverId, long channelId, long fromTime, long endTime, int limit, Callback<List<QChatMessage>> callback) {
        final WeakReference callbackRef = new WeakReference(callback);
        QChatGetMessageHistoryParam param = new QChatGetMessageHistoryParam(serverId, channelId);
        param.setFromTime(fromTime);
        param.setToTime(endTime);
        param.setLimit(limit);
        final InvocationFuture future = getQChatMessageService().getMessageHistory(param);
        future.setCallback(new RequestCallback<QChatGetMessageHistoryResult>() {
            @Override
            public void onSuccess(QChatGetMessageHistoryResult param) {
                // Clears the listener first, so the future stops referring to this callback.
                future.setCallback(null);
                if (callbackRef.get() == null) return;
                if (param == null) {
                    ((Callback) callbackRef.get()).onStart();
                    return;
                }
                try {
                    // Reverses the result's own message list in place and passes that same list
                    // on. For example, [m3, m2, m1] arrives as [m1, m2, m3].
                    Collections.reverse(param.getMessages());
                    ((Callback) callbackRef.get()).onSuccess(param.getMessages());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(Throwable exception) {
                future.setCallback(null);
                if (callbackRef.get() != null) {
                    ((Callback) callbackRef.get()).onStart();
                }
            }

            @Override
            public void onFailed(int code) {
                future.setCallback(null);
                if (callbackRef.get() != null) {
                    ((Callback) callbackRef.get()).onStart();
                }
            }
        });
    }


    /**
     * 自定义消息
     */
    public static QChatMessageWrapper sendCustomMessage(Long serverId,Long channelId, String header, IAttachmentBean attachmentBean, boolean checkSpam, boolean stored, IMExtension user, ResultCallback<QChatMessageWrapper> callback) {
        // Sends a custom-type message with header as the body. The bean is converted with
        // ChatMessageHelper.toCommandAttachment and set as the attachment, with no mentions and no
        // spam map.
        QChatSendMessageParam message = new QChatSendMessageParam(serverId, channelId, MsgTypeEnum.custom);
        message.setBody(header);
        return sendMessage(message, false, null, ChatMessageHelper.toCommandAttachment(attachmentBean), checkSpam, stored, user, callback);
    }

}
