/*
 * Wraps the chat-room service of the NIM SDK in static helpers for entering and leaving rooms,
 * sending messages, reading history and looking up one member. Each send overload builds a
 * ChatRoomMessage and passes it to the full sendMessage. That method attaches the sender's profile
 * and any spam fields, runs the anti-spam step, sends, and returns a wrapper at once while the
 * result comes later through the callback. Room entry can log in to IM first. History and member
 * lookups report empty results and failures through onStart rather than an error code.
 */
package app.im.message;

import android.text.TextUtils;

import app.chat.panel.ActionCallback;
import app.chat.panel.AntiSpamHelper;
import app.chat.panel.ChatMessageHelper;
import app.im.message.room.EnterCallback;
import app.im.message.room.EnterResult;
import app.util.Callback;
import app.util.Logger;

import cn.seltarel.im.bean.ChatRoomMessageWrapper;
import cn.seltarel.im.bean.IMExtension;
import cn.seltarel.im.custom.IAttachmentBean;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.CustomChatRoomMessageConfig;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomManager {


    /**
     * Takes a raw Map and forwards it unchanged to doEnterRoom, so the entries are not checked to
     * be String keys.
     */
    public static void enterRoom(String roomId, String avatar, String nick, Map extension, EnterCallback callback) {
        doEnterRoom(roomId, avatar, nick, extension, callback);
    }

    /**
     * Builds the entry request from roomId and applies the extension, avatar and nick. The outcome
     * reaches the caller only through the callback: onSuccess receives an EnterResult built from
     * the SDK result, and onFailed receives a code. Any callback argument may be null.
     */
    public static void doEnterRoom(String roomId, String avatar, String nick, Map<String, Object> extension, EnterCallback callback) {
        EnterChatRoomData data = new EnterChatRoomData(roomId);
        data.setExtension(extension);
        data.setAvatar(avatar);
        data.setNick(nick);
        getChatRoomService().enterChatRoomEx(data, 1).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData param) {
                if (callback != null) {
                    callback.onSuccess(new EnterResult(param));
                }
            }

            // Exceptions carry no code, so -1 is reported in their place.
            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onFailed(-1);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onFailed(code);
                }
            }
        });

    }

    /**
     * Enters straight away when ImSdkManager says the client is not logged out. Otherwise it logs
     * in first and enters only after that login succeeds, so the room request is never sent on a
     * session that is known to be logged out.
     */
    public static void enterRoomAfterLogin(String roomId, String avatar, String nick, Map<String, Object> extension,
                                           EnterCallback callback) {

        if (!ImSdkManager.isLoggedOut()) {
            doEnterRoom(roomId, avatar, nick, extension, callback);
        } else {
            ImSdkManager.loginIm(new ActionCallback() {
                @Override
                public void onSuccess() {
                    enterRoom(roomId, avatar, nick, extension, callback);
                }

                @Override
                public void onFailed(int errCode) {
                    // The login error code is dropped, and the caller sees the same -1 that
                    // doEnterRoom uses for exceptions.
                    if (callback != null) {
                        callback.onFailed(-1);
                    }
                }
            });
        }
    }


    /**
     * Looks the service up from NIMClient on every call. Nothing is cached in this class.
     */
    public static ChatRoomService getChatRoomService() {
        return NIMClient.getService(ChatRoomService.class);
    }


    /**
     * Gives no result callback, so the caller cannot learn whether the exit succeeded.
     */
    public static void exitRoom(String roomId) {
        getChatRoomService().exitChatRoom(roomId);
    }


    /**
     * Same as the sendMessage below, with no spam map.
     */
    public static ChatRoomMessageWrapper sendMessage(ChatRoomMessage message, boolean stored, boolean checkSpam, IMExtension user, ActionCallback callback) {
        return sendMessage(message, stored, checkSpam, user, null, callback);
    }

    /**
     * Sets up the config and extension, applies anti-spam, then sends. The returned wrapper holds
     * the message that came back from AntiSpamHelper and is built before the server replies, so
     * callers can show the message right away. Delivery success or failure arrives later through
     * callback.
     */
    public static ChatRoomMessageWrapper sendMessage(ChatRoomMessage message, boolean stored, boolean checkSpam, IMExtension user, Map<String, Object> spam, ActionCallback callback) {
        CustomChatRoomMessageConfig config = new CustomChatRoomMessageConfig();
        // When stored is false the message is marked to skip room history. For example,
        // stored=false gives skipHistory=true.
        config.skipHistory = !stored;
        message.setChatRoomConfig(config);
        // Marked success before sending, so the returned wrapper already shows as sent.
        message.setStatus(MsgStatusEnum.success);
        if (user != null) {
            Map<String, Object> extension = message.getRemoteExtension();
            if (extension == null) {
                extension = new HashMap<>();
            }
            extension.put("user", user.format2JSONObject());
            // Spam entries are merged only when user is non-null, and they go in after "user", so
            // a spam entry keyed "user" replaces the profile JSON.
            if (spam != null) {
                extension.putAll(spam);
            }
            message.setRemoteExtension(extension);
        }
        // apply anti-spam
        message = AntiSpamHelper.applyAntiSpam(message, checkSpam);
        // send message to server
        getChatRoomService().sendMessage(message, true).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                Logger.debug("send chatroom message success");
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Logger.error("send chatroom message failed:" + exception.getMessage());
                if (callback != null) {
                    // Exceptions have no code, so the fixed 1000 is reported instead.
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
        return new ChatRoomMessageWrapper(message);
    }


    //文本消息
    public static ChatRoomMessageWrapper sendTextMessage(String roomId, String str, boolean stored, boolean checkSpam, IMExtension user, ActionCallback callback) {
        // Builds a text message for roomId and sends it with no spam map.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, str);
        return sendMessage(message, stored, checkSpam, user, callback);
    }


    //图片消息
    public static ChatRoomMessageWrapper sendImageMessage(String roomId, File file, boolean stored, boolean checkSpam, IMExtension user, Map map, ActionCallback callback) {
        // file must be non-null, because its name is read here and used as the image's display
        // name.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomImageMessage(roomId, file, file.getName());
        return sendMessage(message, stored, checkSpam, user, map, callback);
    }


    //自定义消息
    public static ChatRoomMessageWrapper sendCustomMessage(String roomId, String header, IAttachmentBean attachmentBean, boolean stored, boolean checkSpam, IMExtension user, ActionCallback callback) {
        return sendCustomMessage(roomId, header, null, attachmentBean, stored, checkSpam, user, callback);
    }

    public static ChatRoomMessageWrapper sendCustomMessage(String roomId, String header, List<String> at, IAttachmentBean attachmentBean, boolean stored, boolean checkSpam, IMExtension user, ActionCallback callback) {
        ChatRoomMessage message = createCustomMessage(roomId, header, attachmentBean);
        // A null list leaves the message's target accounts unset. A non-null list is set as the
        // target accounts.
        if (at != null) {
            message.setToAccounts(at);
        }
        return sendMessage(message, stored, checkSpam, user, callback);
    }

    public static ChatRoomMessage createCustomMessage(String roomId, String header, IAttachmentBean bean) {
        // The attachment comes from ChatMessageHelper.toCommandAttachment, and header becomes the
        // message's text content.
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomCustomMessage(roomId, ChatMessageHelper.toCommandAttachment(bean));
        message.setContent(header);
        return message;
    }


    public static void pullHistory(final String roomId,
                                   long timestamp, int offset, Callback<List<ChatRoomMessage>> callback) {
        // Holds the callback weakly so a pending request does not keep it alive. If it has been
        // collected, the results are dropped.
        final WeakReference callbackRef = new WeakReference(callback);
        final InvocationFuture future = getChatRoomService().pullMessageHistory(roomId, timestamp, offset);
        future.setCallback(new RequestCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> param) {
                // Detaches the listener as soon as a result arrives, so the future no longer
                // refers to this anonymous callback.
                future.setCallback(null);
                if (callbackRef.get() == null) return;
                // A null list is treated like a failure and is reported through onStart.
                if (param == null) {
                    ((Callback) callbackRef.get()).onStart();
                    return;
                }
                try {
                    // Reverses the list in place before handing it over. For example, [m3, m2, m1]
                    // is passed on as [m1, m2, m3]. Exceptions thrown from here or from the
                    // consumer are caught and only printed.
                    Collections.reverse(param);
                    ((Callback) callbackRef.get()).onSuccess(param);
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

    public static void pullHistoryByType(String roomId, long timestamp, int offset, MsgTypeEnum[] types, Callback<List<ChatRoomMessage>> callback) {
        // Like pullHistory, but it queries older messages limited to types and holds callback
        // strongly, so callback must be non-null.
        final InvocationFuture future = getChatRoomService().pullMessageHistoryExType(roomId, timestamp, offset, QueryDirectionEnum.QUERY_OLD, types);
        future.setCallback(new RequestCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> param) {
                future.setCallback(null);
                if (param == null) {
                    callback.onStart();
                    return;
                }
                try {
                    Collections.reverse(param);
                    callback.onSuccess(param);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(Throwable exception) {
                future.setCallback(null);
                callback.onStart();
            }

            @Override
            public void onFailed(int code) {
                future.setCallback(null);
                callback.onStart();
            }
        });
    }

    public static void fetchMember(final String roomId, final String account, final Callback<ChatRoomMember> callback) {
        // An empty room or account sends no request and reports through onStart immediately.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(account)) {
            callback.onStart();
            return;
        }
        List<String> ids = new ArrayList<>();
        ids.add(account);
        getChatRoomService().fetchRoomMembersByIds(roomId, ids).setCallback(new RequestCallback<List<ChatRoomMember>>() {
            @Override
            public void onSuccess(List<ChatRoomMember> members) {
                // Only the first returned member is used. An empty or null list goes to onStart.
                if (members != null && members.size() > 0) {
                    callback.onSuccess(members.get(0));
                } else {
                    callback.onStart();
                }
            }

            @Override
            public void onException(Throwable exception) {
                callback.onStart();
            }

            @Override
            public void onFailed(int code) {
                callback.onStart();
            }
        });
    }
}
